package Objects;

import Conditions.CCndExtension;
import Extensions.CRunExtension;
import RunLoop.CRun;

import javax.swing.JPanel;

// Stand-in for the Fusion runtime: the object that holds an extension in the frame,
// at its position and size on the frame's panel.
public class CExtension
{
    CRunExtension mExtension;
    JPanel mPanel;
    int mX, mY, mWidth, mHeight;

    public CExtension(CRun rh, CRunExtension extension, JPanel panel, int x, int y, int width, int height)
    {
        mExtension = extension;
        mPanel = panel;
        mX = x;
        mY = y;
        mWidth = width;
        mHeight = height;
        extension.ho = this;
        extension.rh = rh;
    }

    public JPanel getJPanel()
    {
        return mPanel;
    }

    public int getX()
    {
        return mX;
    }

    public int getY()
    {
        return mY;
    }

    public int getWidth()
    {
        return mWidth;
    }

    public int getHeight()
    {
        return mHeight;
    }

    // Triggers condition code: where it holds, the event runs.
    public void generateEvent(int code, int param)
    {
        if(mExtension.condition(code, new CCndExtension()))
            System.out.println("event " + code);
    }
}
