package Extensions;

import Actions.CActExtension;
import Conditions.CCndExtension;
import Objects.CExtension;
import RunLoop.CRun;

// Stand-in for the Fusion runtime: the base class of an extension,
// with the members that the runtime calls.
public abstract class CRunExtension
{
    public CExtension ho;
    public CRun rh;

    public abstract void createRunObject();

    // Called once a frame.
    public abstract void handleRunObject();

    public abstract boolean condition(int num, CCndExtension cnd);

    public abstract void action(int num, CActExtension act);
}
