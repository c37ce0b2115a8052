package RunLoop;

// Stand-in for the Fusion runtime: the run loop of the frame.
// The extension only hands it back to the parameter getters.
public class CRun
{
}
