/*
 * A tree node that carries its label as the user object, plus a folder flag, an index into the
 * object's images, the ID that nodes are found by, and an integer of data.
 */
import javax.swing.tree.DefaultMutableTreeNode;

public class TreeControlMutableTreeNode extends DefaultMutableTreeNode
{
    short mFolder;
    short mImageIndex;
    int mID;
    int mData;

    // The root: a folder that no item's ID names.
    public TreeControlMutableTreeNode()
    {
        this("", (short)1, (short)0, -1);
    }

    public TreeControlMutableTreeNode(String text, short folder, short image, int id)
    {
        super(text);
        mFolder = folder;
        mImageIndex = image;
        mID = id;
    }

    public int getID()
    {
        return mID;
    }

    public boolean isFolder()
    {
        // Any nonzero folder value counts as a folder.
        return mFolder!=0;
    }

    public void setData(int value)
    {
        mData = value;
    }
}
