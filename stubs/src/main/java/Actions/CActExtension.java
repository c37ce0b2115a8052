package Actions;

import RunLoop.CRun;

// Stand-in for the Fusion runtime: the parameters of an action, as typed.
public class CActExtension
{
    String mParams[];

    public CActExtension(String... params)
    {
        mParams = params;
    }

    public int getParamExpression(CRun rh, int num)
    {
        return Integer.parseInt(mParams[num]);
    }

    public String getParamExpString(CRun rh, int num)
    {
        return mParams[num];
    }

    // A colour as a decimal or 0x-hex RGB number.
    public int getParamColour(CRun rh, int num)
    {
        String s = mParams[num].toLowerCase();
        return s.startsWith("0x") ? Integer.parseInt(s.substring(2), 16) : Integer.parseInt(s);
    }
}
