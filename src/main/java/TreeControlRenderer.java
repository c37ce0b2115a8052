/*
 * Draws each row with the default label text and colours, then swaps the icon for the object's
 * image picked by the node's image index.
 */
import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class TreeControlRenderer extends DefaultTreeCellRenderer
{
    CRunTreeControl thisObject;
    public TreeControlRenderer(CRunTreeControl thisObject)
    {
        this.thisObject = thisObject;
    }

    // Draws the node with its image of the object's images.
    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus)
    {
        super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
        // Each value must be a TreeControlMutableTreeNode whose index lies inside mImages, or the
        // cast or the array access throws.
        setIcon(thisObject.mImages[((TreeControlMutableTreeNode)value).mImageIndex]);
        return this;
    }
}
