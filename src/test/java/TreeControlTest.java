/*
 * Tests one CRunTreeControl that a CExtension places on a panel. Each test drives it only through
 * numbered actions and conditions with string parameters, each run on the Swing thread with
 * invokeAndWait. Results are read from the tree model, which tree() turns into text, and from
 * frame(), which runs one handleRunObject and returns the "event <code>" lines that
 * CExtension.generateEvent prints, joined by commas. Tests that need real focus or mouse input
 * first call show() and use java.awt.Robot, polling conditions until the window system has
 * answered. JUnit builds fresh fields for each test, and any shown frame is disposed afterwards.
 */
import Actions.CActExtension;
import Conditions.CCndExtension;
import Objects.CExtension;
import RunLoop.CRun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.util.Date;
import java.util.Enumeration;

import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

// The object as the runtime joins it: held by a CExtension on the frame's panel,
// driven through its actions and conditions on the Swing thread.
public class TreeControlTest
{
    /**
     * A null layout keeps the scroll pane exactly at the bounds that createRunObject sets, which
     * start checks as (10, 20, 200, 300).
     */
    JPanel mPanel = new JPanel(null);
    CRunTreeControl mObject = new CRunTreeControl();
    JFrame mFrame;

    /**
     * Gives each test an empty directory, deleted afterwards, for the explore, sort and save
     * tests.
     */
    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();

    @Before
    public void create() throws Exception
    {
        // Links ho and rh into mObject. This must come before createRunObject, which reads
        // ho.getBounds() and ho.getJPanel().
        new CExtension(new CRun(), mObject, mPanel, 10, 20, 200, 300);
        SwingUtilities.invokeAndWait(() -> mObject.createRunObject());
    }

    @After
    public void dispose() throws Exception
    {
        if(mFrame!=null)
            SwingUtilities.invokeAndWait(() -> mFrame.dispose());
    }

    // Focus and mouse clicks need the frame shown.
    void show() throws Exception
    {
        SwingUtilities.invokeAndWait(() ->
        {
            mFrame = new JFrame();
            mFrame.setContentPane(mPanel);
            mFrame.setBounds(0, 0, 300, 400);
            mFrame.setVisible(true);
        });
        // Waits until the event queue is empty, so the frame is realised before focus or clicks
        // are tried.
        new Robot().waitForIdle();
    }

    // A condition's value once the window system has answered.
    boolean until(int num, boolean value) throws Exception
    {
        // Polls up to 100 times at 50 ms, about 5 seconds at most, then returns the last reading,
        // so a timeout shows up as a failed assertion.
        for(int ii=0; ii<100 && cnd(num)!=value; ii++)
            Thread.sleep(50);
        return cnd(num);
    }

    void click(int row, int button, int count) throws Exception
    {
        // Aims at the middle of the row in tree coordinates, then converts to screen coordinates
        // for the Robot. Row 1 is the second visible row.
        Rectangle r = mObject.mTree.getRowBounds(row);
        Point p = new Point(r.x + r.width/2, r.y + r.height/2);
        SwingUtilities.convertPointToScreen(p, mObject.mTree);
        Robot robot = new Robot();
        robot.mouseMove(p.x, p.y);
        // The presses follow each other with no delay, so a count of 2 arrives as one click with
        // click count 2.
        for(int ii=0; ii<count; ii++)
        {
            robot.mousePress(button);
            robot.mouseRelease(button);
        }
        // Lets the clicks be delivered and handled, so the listener flags are set before the next
        // frame().
        robot.delay(300);
        robot.waitForIdle();
    }

    void act(int num, String... params) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> mObject.action(num, new CActExtension(params)));
    }

    boolean cnd(int num, String... params) throws Exception
    {
        // A one-element array, because the lambda cannot assign a local variable.
        boolean result[] = new boolean[1];
        SwingUtilities.invokeAndWait(() -> result[0] = mObject.condition(num, new CCndExtension(params)));
        return result[0];
    }

    // What one frame of the runtime prints.
    String frame() throws Exception
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        // System.out is swapped only around handleRunObject and restored in finally, even when the
        // call throws.
        System.setOut(new PrintStream(out, true));
        try
        {
            SwingUtilities.invokeAndWait(() -> mObject.handleRunObject());
        }
        finally
        {
            System.setOut(stdout);
        }
        // For example, "event 0\nevent 5\n" becomes "event,0,event,5", and a frame with no events
        // gives "".
        return out.toString().trim().replaceAll("\\s+", ",");
    }

    // The tree as text: each node's text, its children in brackets.
    String tree(TreeNode node)
    {
        String s = "";
        for(int ii=0; ii<node.getChildCount(); ii++)
        {
            TreeNode child = node.getChildAt(ii);
            // A node's text is DefaultMutableTreeNode.toString, its user object's text. A node
            // with no children gets no brackets, so an empty folder prints like an item. For
            // example, Docs holding readme gives "Docs[readme]".
            s += (ii>0 ? "," : "") + child + (child.getChildCount()>0 ? "[" + tree(child) + "]" : "");
        }
        return s;
    }

    String tree()
    {
        return tree(root());
    }

    DefaultMutableTreeNode root()
    {
        // The root is read from the current model each time, since actions may replace the model.
        return (DefaultMutableTreeNode)mObject.mTree.getModel().getRoot();
    }

    TreeControlMutableTreeNode node(int id)
    {
        // The preorder walk includes the root, so node(-1) gives the root. An unknown ID gives
        // null, and path() then throws NullPointerException.
        for(Enumeration<?> e = root().preorderEnumeration(); e.hasMoreElements();)
        {
            TreeControlMutableTreeNode o = (TreeControlMutableTreeNode)e.nextElement();
            if(o.getID()==id)
                return o;
        }
        return null;
    }

    TreePath path(int id)
    {
        return new TreePath(node(id).getPath());
    }

    Icon icon(int id)
    {
        // DefaultTreeCellRenderer is a JLabel and returns itself, so the icon set for this node
        // can be read back.
        return ((JLabel)mObject.mTree.getCellRenderer().getTreeCellRendererComponent(mObject.mTree, node(id), false, false, true, 0, false)).getIcon();
    }

    // The tree in a scroll pane at the object's place; an insert reaches it.
    @Test
    public void start() throws Exception
    {
        assertSame(mPanel, mObject.mScrollPane.getParent());
        assertEquals(new Rectangle(10, 20, 200, 300), mObject.mScrollPane.getBounds());
        assertSame(mObject.mTree, mObject.mScrollPane.getViewport().getView());
        assertFalse(mObject.mTree.isRootVisible());
        // The parameters are text, parent ID (-1 for top level) and position (-2 for last). IDs
        // are given in order, so Docs is 0 and readme 1.
        act(TreeControlActs.ACT_ACTION_INSERTFOLDER, "Docs", "-1", "-2");
        act(TreeControlActs.ACT_ACTION_INSERTITEM, "readme", "0", "-2");
        assertEquals("Docs[readme]", tree());
        // The root is hidden and Docs is closed, so only Docs shows as a row.
        assertEquals(1, mObject.mTree.getRowCount());
        // Two inserts in one frame give a single event, and the next frame is empty because the
        // flags were cleared.
        assertEquals("event,1", frame());
        assertEquals("", frame());
    }

    // Folder insert positions: -1 first, -2 last, an ID after that sibling;
    // nothing under an item or after an unknown sibling.
    @Test
    public void insertFolder() throws Exception
    {
        // Gives A ID 0, B 1 (first), C 2 (after A), D 3 (under A) and i 4 (an item, last).
        act(TreeControlActs.ACT_ACTION_INSERTFOLDER, "A", "-1", "-2");
        act(TreeControlActs.ACT_ACTION_INSERTFOLDER, "B", "-1", "-1");
        act(TreeControlActs.ACT_ACTION_INSERTFOLDER, "C", "-1", "0");
        act(TreeControlActs.ACT_ACTION_INSERTFOLDER, "D", "0", "-2");
        act(TreeControlActs.ACT_ACTION_INSERTITEM, "i", "-1", "-2");
        assertEquals("event,1", frame());
        // x asks for item 4 as parent and y for an unknown sibling 42. The empty frame shows that
        // these refused inserts raise no event.
        act(TreeControlActs.ACT_ACTION_INSERTFOLDER, "x", "4", "-2");
        act(TreeControlActs.ACT_ACTION_INSERTFOLDER, "y", "-1", "42");
        assertEquals("", frame());
        assertEquals("B,A[D],C,i", tree());
        // B, ID 1, was put first and so is row 0.
        assertEquals(0, mObject.mTree.getRowForPath(path(1)));
    }

    // Item inserts follow the same rules; items drawn with image 3, folders with image 1.
    @Test
    public void insertItem() throws Exception
    {
        act(TreeControlActs.ACT_ACTION_INSERTFOLDER, "Docs", "-1", "-2");
        // Gives Docs ID 0, b 1 (last), a 2 (first) and c 3 (after a), hence Docs[a,c,b]. x under
        // item 1 and y after 42 are refused.
        act(TreeControlActs.ACT_ACTION_INSERTITEM, "b", "0", "-2");
        act(TreeControlActs.ACT_ACTION_INSERTITEM, "a", "0", "-1");
        act(TreeControlActs.ACT_ACTION_INSERTITEM, "c", "0", "2");
        act(TreeControlActs.ACT_ACTION_INSERTITEM, "x", "1", "-2");
        act(TreeControlActs.ACT_ACTION_INSERTITEM, "y", "0", "42");
        assertEquals("Docs[a,c,b]", tree());
        assertEquals("event,1", frame());
        // mImages is indexed from 0, so the test comment's images 1 and 3 are mImages[0] and
        // mImages[2].
        assertSame(mObject.mImages[0], icon(0));
        assertSame(mObject.mImages[2], icon(1));
    }

    // Deleting an item takes its children too; reset empties the tree.
    @Test
    public void deleteAndReset() throws Exception
    {
        act(TreeControlActs.ACT_ACTION_INSERTFOLDER, "Docs", "-1", "-2");
        act(TreeControlActs.ACT_ACTION_INSERTITEM, "readme", "0", "-2");
        act(TreeControlActs.ACT_ACTION_INSERTITEM, "other", "-1", "-2");
        // Clears the insert flags, so the next frame shows only what the delete raised.
        frame();
        act(TreeControlActs.ACT_ACTION_DELETEITEM, "0");
        assertEquals("other", tree());
        assertEquals("event,2", frame());
        act(TreeControlActs.ACT_ACTION_INSERTFOLDER, "Docs", "-1", "-2");
        // Reset runs on a tree that holds a fresh Docs, and afterwards nothing is left.
        act(TreeControlActs.ACT_ACTION_RESET);
        assertEquals("", tree());
    }

    // Set text changes the label; a committed edit triggers On item text changed.
    @Test
    public void setTextAndEdit() throws Exception
    {
        act(TreeControlActs.ACT_ACTION_INSERTITEM, "readme", "-1", "-2");
        act(TreeControlActs.ACT_ACTION_SETITEMTEXT, "0", "notes");
        assertEquals("notes", tree());
        act(TreeControlActs.ACT_ACTION_EDITITEM, "0");
        assertTrue(mObject.mTree.isEditing());
        // Clears the earlier flags, so the later frame reports only the committed edit.
        frame();
        SwingUtilities.invokeAndWait(() ->
        {
            ((JTextField)((Container)mObject.mTree.getComponent(mObject.mTree.getComponentCount() - 1)).getComponent(0)).setText("todo");
            // stopEditing commits the text, and editingStopped raises the text-changed flag, seen
            // as event 4.
            mObject.mTree.stopEditing();
        });
        assertEquals("todo", tree());
        assertEquals("event,4", frame());
    }

    // Set data keeps the value on that item.
    @Test
    public void setData() throws Exception
    {
        act(TreeControlActs.ACT_ACTION_INSERTITEM, "a", "-1", "-2");
        act(TreeControlActs.ACT_ACTION_INSERTITEM, "b", "-1", "-2");
        act(TreeControlActs.ACT_ACTION_SETDATA, "1", "42");
        assertEquals(42, node(1).mData);
        // The other item keeps 0, the default of an int field.
        assertEquals(0, node(0).mData);
    }

    // Set image n uses image n, clamped to the images there are.
    @Test
    public void setImage() throws Exception
    {
        act(TreeControlActs.ACT_ACTION_INSERTITEM, "a", "-1", "-2");
        // Parameter 2 gives mImages[1], so the parameter counts from 1.
        act(TreeControlActs.ACT_ACTION_SETIMAGE, "0", "2");
        assertSame(mObject.mImages[1], icon(0));
        act(TreeControlActs.ACT_ACTION_SETIMAGE, "0", "9");
        // 9 is past the three images and ends at index 2, the last one.
        assertEquals(2, node(0).mImageIndex);
        act(TreeControlActs.ACT_ACTION_SETIMAGE, "0", "0");
        // 0 would be -1 after the shift from 1-based and ends at index 0, the first.
        assertEquals(0, node(0).mImageIndex);
    }

    // A folder opens and closes.
    @Test
    public void openClose() throws Exception
    {
        act(TreeControlActs.ACT_ACTION_INSERTFOLDER, "Docs", "-1", "-2");
        act(TreeControlActs.ACT_ACTION_INSERTITEM, "readme", "0", "-2");
        act(TreeControlActs.ACT_ACTION_OPENFOLDER, "0");
        assertTrue(mObject.mTree.isExpanded(path(0)));
        act(TreeControlActs.ACT_ACTION_CLOSEFOLDER, "0");
        assertFalse(mObject.mTree.isExpanded(path(0)));
    }

    // Select by ID and by text.
    @Test
    public void select() throws Exception
    {
        act(TreeControlActs.ACT_ACTION_INSERTITEM, "a", "-1", "-2");
        act(TreeControlActs.ACT_ACTION_INSERTITEM, "b", "-1", "-2");
        // Clears the insert flags before the selection is checked.
        frame();
        act(TreeControlActs.ACT_ACTION_SELECT, "1");
        assertEquals(path(1), mObject.mTree.getSelectionPath());
        // A selection made by an action also goes through valueChanged and reports event 0.
        assertEquals("event,0", frame());
        act(TreeControlActs.ACT_ACTION_SELECTTEXT, "a");
        assertEquals(path(0), mObject.mTree.getSelectionPath());
    }

    // Explore: all levels, folders first; folders only; the files directly in the path;
    // a path that does not exist leaves the tree as it was.
    @Test
    public void explorePath() throws Exception
    {
        // Builds d1/d2/f3, d1/f2 and f1 under the temporary folder.
        new File(mFolder.newFolder("d1", "d2"), "f3").createNewFile();
        new File(mFolder.getRoot(), "d1/f2").createNewFile();
        mFolder.newFile("f1");
        String path = mFolder.getRoot().getPath();
        act(TreeControlActs.ACT_ACTION_EXPLOREPATH, path);
        assertEquals("d1[d2[f3],f2],f1", tree());
        // Each explore replaces the whole tree, so the results of earlier explores do not pile up.
        act(TreeControlActs.ACT_ACTION_EXPLOREPATHFOLDER, path);
        assertEquals("d1[d2]", tree());
        act(TreeControlActs.ACT_ACTION_EXPLOREPATHFILE, path);
        assertEquals("f1", tree());
        act(TreeControlActs.ACT_ACTION_EXPLOREPATH, path + "/none");
        assertEquals("f1", tree());
    }

    // A saved tree comes back with its data; a missing file leaves the tree as it was.
    @Test
    public void saveLoad() throws Exception
    {
        String file = mFolder.getRoot() + "/tree.bin";
        act(TreeControlActs.ACT_ACTION_INSERTFOLDER, "Docs", "-1", "-2");
        act(TreeControlActs.ACT_ACTION_INSERTITEM, "readme", "0", "-2");
        // The data 7 goes on readme, ID 1, to check that it survives the save and load.
        act(TreeControlActs.ACT_ACTION_SETDATA, "1", "7");
        act(TreeControlActs.ACT_ACTION_SAVETREE, file);
        act(TreeControlActs.ACT_ACTION_RESET);
        act(TreeControlActs.ACT_ACTION_LOADTREE, file);
        assertEquals("Docs[readme]", tree());
        assertEquals(7, node(1).mData);
        act(TreeControlActs.ACT_ACTION_LOADTREE, file + ".none");
        assertEquals("Docs[readme]", tree());
        // A new object that loads the tree gives the next item a new ID.
        mObject = new CRunTreeControl();
        create();
        act(TreeControlActs.ACT_ACTION_LOADTREE, file);
        act(TreeControlActs.ACT_ACTION_INSERTITEM, "notes", "0", "-2");
        // The loaded tree's highest ID is 1, and the new item is found under ID 2.
        assertEquals("notes", node(2).toString());
        // A file that holds a class no saved tree has is not read.
        TreeControlMutableTreeNode other = new TreeControlMutableTreeNode();
        other.setUserObject(new Date(0));
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file)))
        {
            // A well-formed serialized DefaultTreeModel whose root holds a Date, so the refusal
            // rests on the class it holds, not on a broken file.
            out.writeObject(new DefaultTreeModel(other));
        }
        act(TreeControlActs.ACT_ACTION_LOADTREE, file);
        assertEquals("Docs[readme,notes]", tree());
    }

    // Show, hide, and Is visible.
    @Test
    public void showHide() throws Exception
    {
        act(TreeControlActs.ACT_ACTION_HIDETREE);
        assertFalse(mObject.mScrollPane.isVisible());
        // The Is visible condition follows the scroll pane's visibility.
        assertFalse(cnd(TreeControlCnds.CND_ISVISIBLE));
        act(TreeControlActs.ACT_ACTION_SHOWTREE);
        assertTrue(cnd(TreeControlCnds.CND_ISVISIBLE));
    }

    // The tree is disabled and enabled.
    @Test
    public void enableDisable() throws Exception
    {
        act(TreeControlActs.ACT_ACTION_DISABLETREE);
        assertFalse(mObject.mTree.isEnabled());
        act(TreeControlActs.ACT_ACTION_ENABLETREE);
        assertTrue(mObject.mTree.isEnabled());
    }

    // The width and the height change, the place stays.
    @Test
    public void widthHeight() throws Exception
    {
        act(TreeControlActs.ACT_ACTION_SETWIDTH, "150");
        act(TreeControlActs.ACT_ACTION_SETHEIGHT, "90");
        // x and y keep the 10 and 20 from creation.
        assertEquals(new Rectangle(10, 20, 150, 90), mObject.mScrollPane.getBounds());
    }

    // The background of the tree and of its unselected items.
    @Test
    public void backgroundColour() throws Exception
    {
        // CActExtension reads a "0x" prefix as hex.
        act(TreeControlActs.ACT_ACTION_SETBKCOLOR, "0xff8000");
        assertEquals(new Color(0xff8000), mObject.mTree.getBackground());
        // The renderer's unselected background changes too, so rows match the tree's colour.
        assertEquals(new Color(0xff8000), ((TreeControlRenderer)mObject.mTree.getCellRenderer()).getBackgroundNonSelectionColor());
    }

    // Sorting: case-insensitive alphabetical, every level with all=1;
    // exploring puts folders before files at each level.
    @Test
    public void sortOrder() throws Exception
    {
        // The items get IDs 0 to 5, the folder b gets 6, and z and a go under b.
        for(String text : "q,Y,u,o,C,x".split(","))
            act(TreeControlActs.ACT_ACTION_INSERTITEM, text, "-1", "-2");
        act(TreeControlActs.ACT_ACTION_INSERTFOLDER, "b", "-1", "-2");
        act(TreeControlActs.ACT_ACTION_INSERTITEM, "z", "6", "-2");
        act(TreeControlActs.ACT_ACTION_INSERTITEM, "a", "6", "-2");
        // Parent -1 is the root, and the second parameter 1 sorts every level. C before o and Y
        // last show the order ignores case, and b's own children are sorted as well.
        act(TreeControlActs.ACT_ACTION_SORTCHILDREN, "-1", "1");
        assertEquals("b[a,z],C,o,q,u,x,Y", tree());
        File dir = mFolder.getRoot();
        for(int ii=0; ii<12; ii++)
        {
            File f = new File(dir, "e" + ii);
            // Makes e0 to e11, where every third one (e2, e5, e8, e11) is a folder.
            if(ii%3==2)
                f.mkdir();
            else
                f.createNewFile();
        }
        String folders = "", files = "";
        for(File f : dir.listFiles())
        {
            if(f.isDirectory())
                folders += "," + f.getName();
            else
                files += "," + f.getName();
        }
        act(TreeControlActs.ACT_ACTION_EXPLOREPATH, dir.getPath());
        // The expected text keeps the order that listFiles gives within each group, so explore is
        // checked for folders first, not for a sort by name.
        assertEquals((folders + files).substring(1), tree());
    }

    // Sorting one folder keeps the rest of the tree; an unknown ID changes nothing.
    @Test
    public void sortSubtree() throws Exception
    {
        // Gives B ID 0, y 1, c 2, A 3, z 4 and b 5.
        act(TreeControlActs.ACT_ACTION_INSERTFOLDER, "B", "-1", "-2");
        act(TreeControlActs.ACT_ACTION_INSERTITEM, "y", "0", "-2");
        act(TreeControlActs.ACT_ACTION_INSERTITEM, "c", "0", "-2");
        act(TreeControlActs.ACT_ACTION_INSERTFOLDER, "A", "-1", "-2");
        act(TreeControlActs.ACT_ACTION_INSERTITEM, "z", "3", "-2");
        act(TreeControlActs.ACT_ACTION_INSERTITEM, "b", "3", "-2");
        // Only A's children are sorted. B's children stay y,c, and A stays after B at the top
        // level.
        act(TreeControlActs.ACT_ACTION_SORTCHILDREN, "3", "0");
        assertEquals("B[y,c],A[b,z]", tree());
        act(TreeControlActs.ACT_ACTION_SORTCHILDREN, "42", "0");
        assertEquals("B[y,c],A[b,z]", tree());
        act(TreeControlActs.ACT_ACTION_OPENFOLDER, "3");
        // B is closed and A is open, so the rows are B, A, b and z.
        assertEquals(4, mObject.mTree.getRowCount());
    }

    // The tree takes and gives up the focus; Has focus follows.
    @Test
    public void focus() throws Exception
    {
        show();
        // Losing focus first makes the later gain a real change, and until waits for each one to
        // show.
        act(TreeControlActs.ACT_ACTION_LOSEFOCUS);
        assertFalse(until(TreeControlCnds.CND_HASFOCUS, false));
        act(TreeControlActs.ACT_ACTION_GETFOCUS);
        assertTrue(until(TreeControlCnds.CND_HASFOCUS, true));
    }

    // Left click selects, right click, double click.
    @Test
    public void mouse() throws Exception
    {
        act(TreeControlActs.ACT_ACTION_INSERTITEM, "a", "-1", "-2");
        act(TreeControlActs.ACT_ACTION_INSERTITEM, "b", "-1", "-2");
        show();
        // Clears the insert flags before the clicks.
        frame();
        click(1, InputEvent.BUTTON1_DOWN_MASK, 1);
        assertEquals(path(1), mObject.mTree.getSelectionPath());
        // The left click selects b, so the selection event comes before the left-click event, in
        // the order of the trigger calls.
        assertEquals("event,0,event,5", frame());
        click(1, InputEvent.BUTTON3_DOWN_MASK, 1);
        // Clicking the already selected row with the right button gives only the right-click
        // event.
        assertEquals("event,6", frame());
        click(0, InputEvent.BUTTON1_DOWN_MASK, 2);
        // The double click on row 0 also changes the selection, so only the end is checked. Both
        // clicks raise the left flag and the second also raises the double flag.
        assertTrue(frame().endsWith("event,5,event,7"));
    }

    // Is folder: true for a folder, false for an item or an unknown ID.
    @Test
    public void isFolder() throws Exception
    {
        act(TreeControlActs.ACT_ACTION_INSERTFOLDER, "Docs", "-1", "-2");
        act(TreeControlActs.ACT_ACTION_INSERTITEM, "readme", "0", "-2");
        assertTrue(cnd(TreeControlCnds.CND_CONDITION_ISFOLDER, "0"));
        assertFalse(cnd(TreeControlCnds.CND_CONDITION_ISFOLDER, "1"));
        // An unknown ID gives false rather than an error.
        assertFalse(cnd(TreeControlCnds.CND_CONDITION_ISFOLDER, "42"));
    }
}
