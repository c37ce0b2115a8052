import Actions.CActExtension;
import Conditions.CCndExtension;
import Objects.CExtension;
import RunLoop.CRun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeNode;

import org.junit.Before;
import org.junit.Test;

// The object as the runtime joins it: held by a CExtension on the frame's panel,
// driven through its actions and conditions on the Swing thread.
public class TreeControlTest
{
    JPanel mPanel = new JPanel(null);
    CRunTreeControl mObject = new CRunTreeControl();

    @Before
    public void create() throws Exception
    {
        new CExtension(new CRun(), mObject, mPanel, 10, 20, 200, 300);
        SwingUtilities.invokeAndWait(() -> mObject.createRunObject());
    }

    void act(int num, String... params) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> mObject.action(num, new CActExtension(params)));
    }

    boolean cnd(int num, String... params) throws Exception
    {
        boolean result[] = new boolean[1];
        SwingUtilities.invokeAndWait(() -> result[0] = mObject.condition(num, new CCndExtension(params)));
        return result[0];
    }

    // What one frame of the runtime prints.
    String frame() throws Exception
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        System.setOut(new PrintStream(out, true));
        try
        {
            SwingUtilities.invokeAndWait(() -> mObject.handleRunObject());
        }
        finally
        {
            System.setOut(stdout);
        }
        return out.toString().trim().replaceAll("\\s+", ",");
    }

    // The tree as text: each node's text, its children in brackets.
    String tree(TreeNode node)
    {
        String s = "";
        for(int ii=0; ii<node.getChildCount(); ii++)
        {
            TreeNode child = node.getChildAt(ii);
            s += (ii>0 ? "," : "") + child + (child.getChildCount()>0 ? "[" + tree(child) + "]" : "");
        }
        return s;
    }

    String tree()
    {
        return tree((TreeNode)mObject.mTree.getModel().getRoot());
    }

    // Job 1: the tree in a scroll pane at the object's place; an insert reaches it.
    @Test
    public void start() throws Exception
    {
        assertSame(mPanel, mObject.mScrollPane.getParent());
        assertEquals(new Rectangle(10, 20, 200, 300), mObject.mScrollPane.getBounds());
        assertSame(mObject.mTree, mObject.mScrollPane.getViewport().getView());
        assertFalse(mObject.mTree.isRootVisible());
        act(0, "Docs", "-1", "-2");
        act(5, "readme", "0", "-2");
        assertEquals("Docs[readme]", tree());
        assertEquals(1, mObject.mTree.getRowCount());
        assertTrue(cnd(3, "0"));
        assertEquals("event,1", frame());
        assertEquals("", frame());
    }
}
