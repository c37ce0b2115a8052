package Objects;

import Conditions.CCndExtension;
import Extensions.CRunExtension;
import RunLoop.CRun;

import java.awt.Rectangle;

import javax.swing.JPanel;

// Stand-in for the Fusion runtime: the object that holds an extension in the frame,
// at its position and size on the frame's panel.
public class CExtension
{
    CRunExtension mExtension;
    JPanel mPanel;
    Rectangle mBounds;

    public CExtension(CRun rh, CRunExtension extension, JPanel panel, int x, int y, int width, int height)
    {
        mExtension = extension;
        mPanel = panel;
        mBounds = new Rectangle(x, y, width, height);
        extension.ho = this;
        extension.rh = rh;
    }

    public JPanel getJPanel()
    {
        return mPanel;
    }

    // The object's position and size in the frame.
    public Rectangle getBounds()
    {
        return mBounds;
    }

    // Triggers condition code: where it holds, the event runs.
    public void generateEvent(int code, int param)
    {
        if(mExtension.condition(code, new CCndExtension()))
            System.out.println("event " + code);
    }
}
