/*
 * Puts a Swing JTree inside a scroll pane on the runtime's panel, at the object's bounds, and ties
 * it to the runtime's once-a-frame loop. The selection, edit and mouse listeners only raise
 * boolean flags. handleRunObject turns each raised flag into one runtime event and then clears
 * them all, so several Swing events in one frame give a single event. Numbered actions and
 * conditions go to TreeControlActs and TreeControlCnds, which get this object and work on its
 * tree, images and flags.
 */
import Actions.CActExtension;
import Conditions.CCndExtension;
import Extensions.CRunExtension;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeCellEditor;
import javax.swing.tree.DefaultTreeModel;

public class CRunTreeControl extends CRunExtension implements TreeSelectionListener, CellEditorListener
{
    JTree mTree;
    JScrollPane mScrollPane;
    int itemCount;
    int mLastCreated;
    /**
     * The renderer indexes this by a node's mImageIndex: 0 is the closed folder, 1 the open folder
     * and 2 the leaf icon of the look and feel.
     */
    Icon mImages[];
    int nImages;
    Color bkdColor;
    /**
     * Each just-happened flag is raised by a listener and cleared in handleRunObject, so a flag
     * raised twice in one frame still gives one event.
     */
    boolean mSelectionJustChanged;
    boolean mItemJustCreated;
    boolean mItemJustDeleted;
    boolean mItemJustChanged;
    boolean mLeftClicked;
    boolean mRightClicked;
    boolean mDoubleClicked;
    TreeControlActs mActs = new TreeControlActs(this);
    TreeControlCnds mCnds = new TreeControlCnds(this);

    // Creates the tree in its scroll pane, at the object's place on the frame.
    @Override
    public void createRunObject()
    {
        mImages = new Icon[] {UIManager.getIcon("Tree.closedIcon"), UIManager.getIcon("Tree.openIcon"), UIManager.getIcon("Tree.leafIcon")};
        nImages = mImages.length;
        // The root is the no-argument node with ID -1, and the tests use -1 as the parent ID for
        // top-level inserts.
        mTree = new JTree(new DefaultTreeModel(new TreeControlMutableTreeNode()));
        mTree.setRootVisible(false);
        mTree.setShowsRootHandles(true);
        // One renderer both draws the rows and gives the editor its icon, so a row being edited
        // keeps its node's image.
        TreeControlRenderer renderer = new TreeControlRenderer(this);
        mTree.setCellRenderer(renderer);
        // The editor stays when the actions replace the model.
        mTree.setCellEditor(new DefaultTreeCellEditor(mTree, renderer));
        mTree.setEditable(true);
        mTree.getCellEditor().addCellEditorListener(this);
        mTree.addTreeSelectionListener(this);
        mTree.addMouseListener(new MouseAdapter()
        {
            @Override
            public void mouseClicked(MouseEvent e)
            {
                // mouseClicked fires once per click with a rising click count, so a double click
                // sets both the left flag and the double flag.
                mLeftClicked |= SwingUtilities.isLeftMouseButton(e);
                mRightClicked |= SwingUtilities.isRightMouseButton(e);
                mDoubleClicked |= SwingUtilities.isLeftMouseButton(e) && e.getClickCount()==2;
            }
        });
        mScrollPane = new JScrollPane(mTree);
        mScrollPane.setBounds(ho.getBounds());
        ho.getJPanel().add(mScrollPane);
    }

    // Triggers the conditions whose flags were raised since the last frame.
    @Override
    public void handleRunObject()
    {
        // Events come out in this order within one frame, so a selection change is reported before
        // the left click that made it.
        trigger(mSelectionJustChanged, TreeControlCnds.CND_CONDITION_ONSELECTIONCHANGED);
        trigger(mItemJustCreated, TreeControlCnds.CND_CONDITION_ONITEMCREATED);
        trigger(mItemJustDeleted, TreeControlCnds.CND_CONDITION_ONITEMDELETED);
        trigger(mItemJustChanged, TreeControlCnds.CND_CONDITION_ONITEMTEXTCHANGED);
        trigger(mLeftClicked, TreeControlCnds.CND_CLICKED);
        trigger(mRightClicked, TreeControlCnds.CND_RCLICKED);
        trigger(mDoubleClicked, TreeControlCnds.CND_DBLCLICKED);
        mSelectionJustChanged = mItemJustCreated = mItemJustDeleted = mItemJustChanged = false;
        mLeftClicked = mRightClicked = mDoubleClicked = false;
    }

    private void trigger(boolean flag, int cnd)
    {
        if(flag)
            ho.generateEvent(cnd, 0);
    }

    @Override
    public boolean condition(int num, CCndExtension cnd)
    {
        return mCnds.get(num, cnd);
    }

    @Override
    public void action(int num, CActExtension act)
    {
        mActs.action(num, act);
    }

    @Override
    public void valueChanged(TreeSelectionEvent e)
    {
        // This is raised for any selection change, including one made by an action.
        mSelectionJustChanged = true;
    }

    // An edit of an item's label is committed.
    @Override
    public void editingStopped(ChangeEvent e)
    {
        mItemJustChanged = true;
    }

    /**
     * A cancelled edit raises no flag, so no text-changed event follows.
     */
    @Override
    public void editingCanceled(ChangeEvent e)
    {
    }
}
