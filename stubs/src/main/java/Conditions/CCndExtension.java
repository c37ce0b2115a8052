package Conditions;

import RunLoop.CRun;

// Stand-in for the Fusion runtime: the parameters of a condition, as typed.
public class CCndExtension
{
    String mParams[];

    public CCndExtension(String... params)
    {
        mParams = params;
    }

    public int getParamExpression(CRun rh, int num)
    {
        return Integer.parseInt(mParams[num]);
    }
}
