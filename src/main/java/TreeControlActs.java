/*
 * Carries out the tree control's actions: action() maps each action number to a private method and
 * reads that action's parameters by index from the CActExtension against thisObject.rh. Every
 * method works on state held by the shared CRunTreeControl: the tree in mTree and its model, the
 * scroll pane around it, the ID counter itemCount, mLastCreated, and the created and deleted flags
 * that TreeControlCnds reports. Items are found by walking the model in pre-order from the root
 * with getNextNode until an ID matches. Directory listings and saved files become new trees by
 * swapping in a new model, and the old model and counter are put back when that fails.
 */
import Actions.CActExtension;

import java.awt.Color;
import java.awt.Rectangle;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.Arrays;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public class TreeControlActs 
{
    /**
     * Action numbers passed to action(); any value outside 0 to 26 matches no case and does
     * nothing.
     */
    static final int ACT_ACTION_INSERTFOLDER = 0;
    static final int ACT_ACTION_DELETEITEM = 1;
    static final int ACT_ACTION_SETITEMTEXT = 2;
    static final int ACT_ACTION_OPENFOLDER = 3;
    static final int ACT_ACTION_CLOSEFOLDER = 4;
    static final int ACT_ACTION_INSERTITEM = 5;
    static final int ACT_ACTION_SELECT = 6;
    static final int ACT_ACTION_EXPLOREPATH = 7;
    static final int ACT_ACTION_LOADTREE = 8;
    static final int ACT_ACTION_SAVETREE = 9;
    static final int ACT_ACTION_SHOWTREE = 10;
    static final int ACT_ACTION_HIDETREE = 11;
    static final int ACT_ACTION_ENABLETREE = 12;
    static final int ACT_ACTION_DISABLETREE = 13;
    static final int ACT_ACTION_SELECTTEXT = 14;
    static final int ACT_ACTION_EXPLOREPATHFOLDER = 15;
    static final int ACT_ACTION_EXPLOREPATHFILE = 16;
    static final int ACT_ACTION_SETWIDTH = 17;
    static final int ACT_ACTION_SETHEIGHT = 18;
    static final int ACT_ACTION_SETDATA = 19;
    static final int ACT_ACTION_SORTCHILDREN = 20;
    static final int ACT_ACTION_GETFOCUS = 21;
    static final int ACT_ACTION_LOSEFOCUS = 22;
    static final int ACT_ACTION_RESET = 23;
    static final int ACT_ACTION_EDITITEM = 24;
    static final int ACT_ACTION_SETBKCOLOR = 25;
    static final int ACT_ACTION_SETIMAGE = 26;

    /**
     * The control whose tree, scroll pane, ID counter and event flags every action reads or
     * changes.
     */
    CRunTreeControl thisObject;
    public TreeControlActs(CRunTreeControl thisObject)
    {
        this.thisObject = thisObject;
    }
    
    /**
     * Parameters are read in order from act_ext: getParamExpString for text, getParamExpression
     * for numbers and getParamColour for the colour, so each case must ask for the types and
     * indices that action takes.
     */
    public void action(int act, CActExtension act_ext)
    {
        switch(act)
        {
        case ACT_ACTION_INSERTFOLDER:
            Action_InsertFolder(act_ext.getParamExpString(thisObject.rh, 0),
            act_ext.getParamExpression(thisObject.rh, 1), 
            act_ext.getParamExpression(thisObject.rh, 2));
            break;
        case ACT_ACTION_DELETEITEM:
            Action_DeleteItem(act_ext.getParamExpression(thisObject.rh, 0));
            break;
        case ACT_ACTION_SETITEMTEXT:
            Action_SetItemText(act_ext.getParamExpression(thisObject.rh, 0),
            act_ext.getParamExpString(thisObject.rh, 1));
            break;
        case ACT_ACTION_OPENFOLDER:
            Action_OpenFolder(act_ext.getParamExpression(thisObject.rh, 0));
            break;
        case ACT_ACTION_CLOSEFOLDER:
            Action_CloseFolder(act_ext.getParamExpression(thisObject.rh, 0));
            break;
        case ACT_ACTION_INSERTITEM:
            Action_InsertItem(act_ext.getParamExpString(thisObject.rh, 0),
            act_ext.getParamExpression(thisObject.rh, 1), 
            act_ext.getParamExpression(thisObject.rh, 2));
            break;
        case ACT_ACTION_SELECT:
            Action_Select(act_ext.getParamExpression(thisObject.rh, 0));
            break;
        case ACT_ACTION_EXPLOREPATH:
            Action_ExplorePath(act_ext.getParamExpString(thisObject.rh, 0));
            break;
        case ACT_ACTION_LOADTREE:
            Action_LoadTree(act_ext.getParamExpString(thisObject.rh, 0));
            break;
        case ACT_ACTION_SAVETREE:
            Action_SaveTree(act_ext.getParamExpString(thisObject.rh, 0));
            break;
        case ACT_ACTION_SHOWTREE :
            Action_ShowTree();
            break;
        case ACT_ACTION_HIDETREE :
            Action_HideTree();
            break;
        case ACT_ACTION_ENABLETREE :
            Action_EnableTree();
            break;
        case ACT_ACTION_DISABLETREE :
            Action_DisableTree();
            break;
        case ACT_ACTION_SELECTTEXT :
            Action_SelectText(act_ext.getParamExpString(thisObject.rh, 0));
            break;
        case ACT_ACTION_EXPLOREPATHFOLDER :
            Action_ExplorePathFolder(act_ext.getParamExpString(thisObject.rh, 0));
            break;
        case ACT_ACTION_EXPLOREPATHFILE :
            Action_ExplorePathFile(act_ext.getParamExpString(thisObject.rh, 0));
            break;
        case ACT_ACTION_SETWIDTH :
            Action_SetWidth(act_ext.getParamExpression(thisObject.rh, 0));
            break;
        case ACT_ACTION_SETHEIGHT :
            Action_SetHeight(act_ext.getParamExpression(thisObject.rh, 0));
            break;
        case ACT_ACTION_SETDATA :
            Action_SetData(act_ext.getParamExpression(thisObject.rh, 0), act_ext.getParamExpression(thisObject.rh, 1));
            break;
        case ACT_ACTION_SORTCHILDREN :
            Action_SortChildren(act_ext.getParamExpression(thisObject.rh, 0), act_ext.getParamExpression(thisObject.rh, 1));
            break;
        case ACT_ACTION_GETFOCUS :
            Action_GetFocus();
            break;
        case ACT_ACTION_LOSEFOCUS :
            Action_LoseFocus();
            break;
        case ACT_ACTION_RESET :
            Action_Reset();
            break;
        case ACT_ACTION_EDITITEM :
            Action_EditItem(act_ext.getParamExpression(thisObject.rh,0));
        	break;
        case ACT_ACTION_SETBKCOLOR :
            Action_SetBkColor(act_ext.getParamColour(thisObject.rh,0));
        	break;
        case ACT_ACTION_SETIMAGE :
            Action_SetImage(act_ext.getParamExpression(thisObject.rh,0), act_ext.getParamExpression(thisObject.rh,1));
        	break;
        }
    }

    /**
     * Handles insertion when the root has no children. Instead of inserting into the current
     * model, it builds a fresh root holding the one new node and installs a new DefaultTreeModel.
     * It returns false without changing anything if the root already has children. The callers'
     * position argument plays no part here, so the first node always becomes the root's only
     * child.
     */
    private boolean insertIntoEmptyTree(String szText, short folder, short image, int id)
    {
        if(((TreeControlMutableTreeNode)thisObject.mTree.getModel().getRoot()).getChildCount()>0)
            return false;
        TreeControlMutableTreeNode root = new TreeControlMutableTreeNode();
        root.add(new TreeControlMutableTreeNode(szText,folder,image,id));
        thisObject.mTree.setModel(new DefaultTreeModel(root));
        return true;
    }

    // ACTIONS
    //--------

    //Custom: Run OnItemCreated.

    // Action :
    // Insert a folder. Position 0 or positive is the ID of the sibling after which the folder is inserted. 
    // Position -1 means insert a folder as first node into parent, -2 means insert at back/bottom. 
    // ** If the positions fails the item is not created.
	private void Action_InsertFolder(String text, int parent, int position)
    {
        // A negative parent means the root; otherwise the pre-order walk stops at the first node
        // with that ID, or runs off the end to null.
        TreeControlMutableTreeNode o = (TreeControlMutableTreeNode) thisObject.mTree.getModel().getRoot();
        while(parent>=0 && o!=null && o.getID()!=parent)
            o = (TreeControlMutableTreeNode) o.getNextNode();
        // Only folders take children, so a leaf target cancels the insert. This also applies to a
        // root that does not report itself as a folder.
        if(o!=null && !o.isFolder())
            o=null;
        if(o==null)
            ;
        else if(insertIntoEmptyTree(text,(short)1,(short)0,thisObject.itemCount))
        {
            // The node was built with itemCount before the increment, so mLastCreated holds the
            // new node's ID.
            thisObject.mLastCreated = thisObject.itemCount;
            thisObject.itemCount++; 
            thisObject.mItemJustCreated = true;
        }
        else
        {
            if(position<0)
            {
                if(position==-1)
                {
                    // The ID is taken before the increment, which is why the node below gets
                    // itemCount-1. Inserting through the model rather than the node fires the
                    // events that update the view.
                    thisObject.mLastCreated = thisObject.itemCount;
                    thisObject.itemCount++;           
                    ((DefaultTreeModel)thisObject.mTree.getModel()).insertNodeInto(new TreeControlMutableTreeNode(text,(short)1,(short)0,thisObject.itemCount-1),o,0);
                    thisObject.mItemJustCreated = true;
                }
                else if(position==-2)
                {
                    // Index getChildCount() appends after the last child. A position below -2
                    // matches neither branch and creates nothing.
                    thisObject.mLastCreated = thisObject.itemCount;
                    thisObject.itemCount++;                
                    ((DefaultTreeModel)thisObject.mTree.getModel()).insertNodeInto(new TreeControlMutableTreeNode(text,(short)1,(short)0,thisObject.itemCount-1),o,o.getChildCount());
                    thisObject.mItemJustCreated = true;
                }
            }
            else
            {
                TreeControlMutableTreeNode t;
                int ii=0;
                // Counts the siblings up to the one whose ID equals position, so inserting at ii+1
                // puts the new folder right after it. For child IDs 4, 7, 9 and position 7, ii
                // ends at 1 and the folder goes to index 2, between 7 and 9. getFirstChild throws
                // when o has no children, and the catch turns that into no match.
                try {
                    for(t=(TreeControlMutableTreeNode) o.getFirstChild();t!=null && t.getID()!=position;t=(TreeControlMutableTreeNode) t.getNextSibling())
                    ii++;
                } catch(Exception e){t=null;}
                // A position that names no child of o leaves t null, so nothing is created and
                // itemCount does not advance.
                if(t!=null)
                {
                    thisObject.mLastCreated = thisObject.itemCount;
                    thisObject.itemCount++;
                    ((DefaultTreeModel)thisObject.mTree.getModel()).insertNodeInto(new TreeControlMutableTreeNode(text,(short)1,(short)0,thisObject.itemCount-1),o,ii+1);
                    thisObject.mItemJustCreated = true;
                }
            }
        }
    }
    
    //Custom: Run OnItemCreated.

    // Action :
    // Insert a leaf. Position 0 or positive is the ID of the sibling after which the item is inserted. 
    // Position -1 means insert as first node into parent, -2 means insert at back/bottom. 
    // ** If the positions fails the item is not created.
    private void Action_InsertItem(String text, int parent, int position)
    {
        // Same lookup and placement rules as Action_InsertFolder. Only the node's flags differ: a
        // leaf with image 2 rather than a folder with image 0.
        TreeControlMutableTreeNode o = (TreeControlMutableTreeNode) thisObject.mTree.getModel().getRoot();
        while(parent>=0 && o!=null && o.getID()!=parent)
            o = (TreeControlMutableTreeNode) o.getNextNode();
        if(o!=null && !o.isFolder())
            o=null;
        if(o==null)
            ;
        else if(insertIntoEmptyTree(text,(short)0,(short)2,thisObject.itemCount))
        {
            thisObject.mLastCreated = thisObject.itemCount;
            thisObject.itemCount++; 
            thisObject.mItemJustCreated = true;
        }
        else
        {
            if(position<0)
            {
                if(position==-1)
                {
                    thisObject.mLastCreated = thisObject.itemCount;
                    thisObject.itemCount++;
                    ((DefaultTreeModel)thisObject.mTree.getModel()).insertNodeInto(new TreeControlMutableTreeNode(text,(short)0,(short)2,thisObject.itemCount-1),o,0);
                    thisObject.mTree.treeDidChange();
                    thisObject.mItemJustCreated = true;
                }
                else if(position==-2)
                {
                    thisObject.mLastCreated = thisObject.itemCount;
                    thisObject.itemCount++;                
                    ((DefaultTreeModel)thisObject.mTree.getModel()).insertNodeInto(new TreeControlMutableTreeNode(text,(short)0,(short)2,thisObject.itemCount-1),o,o.getChildCount());
                    thisObject.mItemJustCreated = true;
                }
            }
            else
            {
                TreeControlMutableTreeNode t;
                int ii=0;
                try {
                    // As in Action_InsertFolder, ii counts the siblings before the match, so the
                    // leaf lands at ii+1, just after the sibling with ID position. An empty parent
                    // throws in getFirstChild and ends as no match.
                    for(t=(TreeControlMutableTreeNode) o.getFirstChild();t!=null && t.getID()!=position;t=(TreeControlMutableTreeNode) t.getNextSibling())
                    ii++;
                } catch(Exception e){t=null;}
                if(t!=null)
                {
                    thisObject.mLastCreated = thisObject.itemCount;
                    thisObject.itemCount++;
                    ((DefaultTreeModel)thisObject.mTree.getModel()).insertNodeInto(new TreeControlMutableTreeNode(text,(short)0,(short)2,thisObject.itemCount-1),o,ii+1);
                    thisObject.mItemJustCreated = true;
                }
            }
        }
    }
    
    //Custom: Run OnItemDeleted.

    // Action :
    // Deletes an item
    private void Action_DeleteItem(int itemID)
    {
        // The pre-order walk includes the root itself in the ID test.
        TreeControlMutableTreeNode o = (TreeControlMutableTreeNode) thisObject.mTree.getModel().getRoot();
        while(o!=null && o.getID()!=itemID)
            o = (TreeControlMutableTreeNode) o.getNextNode();
        if(o!=null && o.getID()==itemID)
        {
            // Removing through the model updates the view, and the node's whole subtree goes with
            // it. The root has no parent, so the model refuses to remove it and the exception is
            // swallowed, but the deleted flag below is still set.
            try {
                ((DefaultTreeModel)thisObject.mTree.getModel()).removeNodeFromParent(o);
            } 
            catch(Exception e)
            {
            }
            // Raised for any ID that was found; TreeControlCnds reports it as the item-deleted
            // condition.
            thisObject.mItemJustDeleted = true;
        }
    }
    
    /**
     * Removes every child of the root and leaves an empty root in the same model. itemCount is not
     * touched, so later items keep counting up from where they were.
     */
    private void Action_Reset()
    {
        TreeControlMutableTreeNode o = (TreeControlMutableTreeNode) thisObject.mTree.getModel().getRoot();
        TreeControlMutableTreeNode t;
        DefaultMutableTreeNode next = null;
        // An empty root makes getFirstChild throw, and the catch treats that as nothing to clear.
        try {
            t=(TreeControlMutableTreeNode) o.getFirstChild();
            while(t!=null)
            {
                // The next sibling must be read before removal, because once t is detached it has
                // no parent and getNextSibling would return null.
                next = t.getNextSibling();
                ((DefaultTreeModel)thisObject.mTree.getModel()).removeNodeFromParent(t);
                t = (TreeControlMutableTreeNode) next;
            }
        } catch(Exception e){}
    }

    // Action :
    // Set item text
    private void Action_SetItemText(int itemID, String value)
    {
        TreeControlMutableTreeNode o = (TreeControlMutableTreeNode) thisObject.mTree.getModel().getRoot();
        while(o!=null && o.getID()!=itemID)
            o = (TreeControlMutableTreeNode) o.getNextNode();
        if(o!=null && o.getID()==itemID)
        {
            // The user object is the text the tree shows, and nodeChanged makes the view
            // re-measure and repaint that row. The item-text-changed flag is not raised here.
            o.setUserObject(value);
            ((DefaultTreeModel)thisObject.mTree.getModel()).nodeChanged(o);
        }
    }
    
    // Action :
    // Set item data
    private void Action_SetData(int itemID, int value)
    {
        TreeControlMutableTreeNode o = (TreeControlMutableTreeNode) thisObject.mTree.getModel().getRoot();
        while(o!=null && o.getID()!=itemID)
            o = (TreeControlMutableTreeNode) o.getNextNode();
        if(o!=null && o.getID()==itemID)
        {
            // Stores the value on the node only; no model event is fired.
            o.setData(value);
        }
    }
    
    private void Action_SetImage(int itemID, int value)
    {
        TreeControlMutableTreeNode o = (TreeControlMutableTreeNode) thisObject.mTree.getModel().getRoot();
        while(o!=null && o.getID()!=itemID)
            o = (TreeControlMutableTreeNode) o.getNextNode();
        if(o!=null && o.getID()==itemID)
		{
			// The value is 1-based and clamped to 0..nImages-1. With 5 images, 3 gives index 2, 0
			// or below gives 0, and 9 gives 4.
			o.mImageIndex=(short)Math.min(thisObject.nImages-1, Math.max(0, value-1));
			((DefaultTreeModel)thisObject.mTree.getModel()).nodeChanged(o);
		}
    }

    /**
     * Insertion-sorts the children of top in place and returns top. Each child ii is compared with
     * the already ordered children before it and moved in front of the first one it should
     * precede. insert on the same parent first detaches the node, so the list keeps its length.
     * Without folderRule the order is case-insensitive by text: b, A, c becomes A, b, c. With
     * folderRule, folders are only moved ahead of non-folders, keeping their listing order rather
     * than sorting by name. Nodes change without model events, so callers must notify the model or
     * install a new one.
     */
    private TreeControlMutableTreeNode sortTree(TreeControlMutableTreeNode top, boolean recursive, boolean folderRule) 
	{
        for(int ii=0; ii<top.getChildCount(); ii++)
		{
            TreeControlMutableTreeNode current = (TreeControlMutableTreeNode) top.getChildAt(ii);
            String currentValue = current.getUserObject().toString();
            for(int jj=0;jj<ii;jj++) {
                TreeControlMutableTreeNode otherNode = (TreeControlMutableTreeNode) top.getChildAt(jj);
				if(!folderRule) {
	                if(currentValue.compareToIgnoreCase(otherNode.getUserObject().toString())<0) 
	                {
						top.insert(current, jj);
						break;
	                }
				}
				else {
					if(current.isFolder() && !otherNode.isFolder()) {
						top.insert(current, jj);
						break;
					}
				}
            }
            // current still refers to the same node after it is moved, so the recursion sorts that
            // node's own children.
            if(recursive && current.getChildCount()>0) 
			{
				sortTree(current, recursive, folderRule);
            }
        }
		return top;
    }

    private void Action_SortChildren(int nodeID, int all)
    {
        TreeControlMutableTreeNode o = (TreeControlMutableTreeNode) thisObject.mTree.getModel().getRoot();
        // A negative nodeID sorts the root's children; an unknown ID leaves o null and nothing is
        // sorted.
        if(nodeID>=0) 
		{
			while(o!=null && o.getID()!=nodeID)
				o = (TreeControlMutableTreeNode) o.getNextNode();
		}
		boolean recursive = false;
		// Only 1 makes the sort descend into every subfolder; any other value sorts one level.
		if(all==1)
		{
			recursive = true;
		}
        if(o!=null) 
		{
			// sortTree moves nodes without model events, so the nodeStructureChanged call that
			// follows makes the view reload the sorted branch.
			o = sortTree(o, recursive, false);
		}
		((DefaultTreeModel)thisObject.mTree.getModel()).nodeStructureChanged(o);
    }
    
    private void Action_EditItem(int nodeID)
    {
        TreeControlMutableTreeNode o = (TreeControlMutableTreeNode) thisObject.mTree.getModel().getRoot();
        while(o!=null && o.getID()!=nodeID)
            o = (TreeControlMutableTreeNode) o.getNextNode();
        // Starts in-place editing of the item's row through its path from the root; an unknown ID
        // does nothing.
        if(o!=null && o.getID()==nodeID)
            thisObject.mTree.startEditingAtPath(new TreePath(o.getPath()));
    }


    // Action :
    // Select item
    private void Action_Select(int itemID)
    {
        TreeControlMutableTreeNode o = (TreeControlMutableTreeNode) thisObject.mTree.getModel().getRoot();
        while(o!=null && o.getID()!=itemID)
            o = (TreeControlMutableTreeNode) o.getNextNode();
        // Replaces the selection with the path to the item; an unknown ID leaves the selection as
        // it was.
        if(o!=null && o.getID()==itemID)
            thisObject.mTree.setSelectionPath(new TreePath(o.getPath()));
    }
    
    // Action :
    // Select text
    private void Action_SelectText(String text)
    {
        TreeControlMutableTreeNode o = (TreeControlMutableTreeNode) thisObject.mTree.getModel().getRoot();
        // Matches the node's text exactly, case included, and selects only the first match in
        // pre-order from the root.
        while(o!=null && !o.getUserObject().equals(text))
            o = (TreeControlMutableTreeNode) o.getNextNode();
        if(o!=null && o.getUserObject().equals(text))
            thisObject.mTree.setSelectionPath(new TreePath(o.getPath()));
    }
    
    // Action :
    // Open folder
    private void Action_OpenFolder(int itemID)
    {
        TreeControlMutableTreeNode o = (TreeControlMutableTreeNode) thisObject.mTree.getModel().getRoot();
        while(o!=null && o.getID()!=itemID)
            o = (TreeControlMutableTreeNode) o.getNextNode();
        // Only folders are expanded, so the ID of a leaf does nothing.
        if(o!=null && o.getID()==itemID && o.isFolder())
            thisObject.mTree.expandPath(new TreePath(o.getPath()));
    }

    // Action :
    // Close folder
    private void Action_CloseFolder(int itemID)
    {
        TreeControlMutableTreeNode o = (TreeControlMutableTreeNode) thisObject.mTree.getModel().getRoot();
        while(o!=null && o.getID()!=itemID)
            o = (TreeControlMutableTreeNode) o.getNextNode();
        // Only folders are collapsed; collapsing hides the children but keeps them in the model.
        if(o!=null && o.getID()==itemID && o.isFolder())
            thisObject.mTree.collapsePath(new TreePath(o.getPath()));
    }

    // Adds the file, or the folder with its contents, under the branch.
    // dirs: include folders (and their contents), files: include files.
    public void getList(TreeControlMutableTreeNode branch, File folder, boolean dirs, boolean files)
    {
        // A directory becomes a folder node with image 0 only when dirs is set, and then its
        // entries are added recursively. With dirs false, a directory and everything under it is
        // skipped.
        if (folder.isDirectory())
        {
            if(dirs)
            {
                // IDs come from itemCount and rise by one per node in the order the listing is
                // walked, so a folder always has a lower ID than its contents.
                TreeControlMutableTreeNode t = new TreeControlMutableTreeNode(folder.getName(),(short)1,(short)0,thisObject.itemCount);
                // Nodes are added with add rather than through a model, because the branch is
                // built before the Explore actions install it.
                branch.add(t);
                thisObject.itemCount++;
                File filesInDir[] = folder.listFiles();
                // listFiles returns null when the directory cannot be read; the null test turns
                // that into an empty folder.
                for (int i = 0; filesInDir != null && i < filesInDir.length; i++)
                    getList(t, filesInDir[i], dirs, files);
            }
        } else
        {
            if(files)
            {
            // Anything that is not a directory is added as a leaf with image 2 when files is set.
            TreeControlMutableTreeNode t = new TreeControlMutableTreeNode(folder.getName(),(short)0,(short)2,thisObject.itemCount);
            branch.add(t);
            thisObject.itemCount++;
            }
        }
    }
    
    // Action :
    // Replaces the tree with folders and items for the path and all subfolders.
    // ** If the path does not exist or is bad, it fails.
    private void Action_ExplorePath(String path)
    {
        // The old model and counter are saved so the catch can put both back.
        int previousNumber = thisObject.itemCount;
        DefaultTreeModel previousTree = (DefaultTreeModel)thisObject.mTree.getModel();
        try
        {
            // IDs of the new tree start again from 0.
            thisObject.itemCount = 0;
            TreeControlMutableTreeNode top = new TreeControlMutableTreeNode();
            File rootDir = new File(path);
            // listFiles returns null if the path is not a readable directory. The length access
            // below then throws, and the catch restores the previous tree.
            File filesInDir[] = rootDir.listFiles();
            for (int i = 0; i < filesInDir.length; i++)
                getList(top, filesInDir[i], true, true);
            // A recursive sort with folderRule puts folders ahead of files at every level and
            // keeps listing order within each group.
            top = sortTree(top, true, true);
            thisObject.mTree.setModel(new DefaultTreeModel(top));
        } 
        catch (Exception e)
        {
            thisObject.itemCount = previousNumber;
            thisObject.mTree.setModel(previousTree);
        }
    }
    
    // Action :
    // Replaces the tree with the folders of the path and all subfolders.
    // ** If the path does not exist or is bad, it fails.
    private void Action_ExplorePathFolder(String path)
    {
        int previousNumber = thisObject.itemCount;
        DefaultTreeModel previousTree = (DefaultTreeModel)thisObject.mTree.getModel();
        try
        {
            thisObject.itemCount = 0;
            TreeControlMutableTreeNode top = new TreeControlMutableTreeNode();
            File rootDir = new File(path);
            File filesInDir[] = rootDir.listFiles();
            // Only directories are taken, recursively, and the result is left in listing order
            // without sorting.
            for (int i = 0; i < filesInDir.length; i++)
                getList(top, filesInDir[i], true, false);
            thisObject.mTree.setModel(new DefaultTreeModel(top));
        } 
        catch (Exception e)
        {
            thisObject.itemCount = previousNumber;
            thisObject.mTree.setModel(previousTree);
        }
    }
    
    // Action :
    // Replaces the tree with the files directly in the path.
    // ** If the path does not exist or is bad, it fails.
    private void Action_ExplorePathFile(String path)
    {
        int previousNumber = thisObject.itemCount;
        DefaultTreeModel previousTree = (DefaultTreeModel)thisObject.mTree.getModel();
        try
        {
            thisObject.itemCount = 0;
            TreeControlMutableTreeNode top = new TreeControlMutableTreeNode();
            File rootDir = new File(path);
            File filesInDir[] = rootDir.listFiles();
            // With dirs false every subdirectory is skipped, so only the files directly in path
            // are added.
            for (int i = 0; i < filesInDir.length; i++)
                getList(top, filesInDir[i], false, true);
            thisObject.mTree.setModel(new DefaultTreeModel(top));
        } 
        catch (Exception e)
        {
            thisObject.itemCount = previousNumber;
            thisObject.mTree.setModel(previousTree);
        }
    }
    
    // The classes of a saved tree: the model, its nodes and the vectors of their children.
    private static final List<String> TREE_CLASSES = Arrays.asList("javax.swing.tree.DefaultTreeModel",
        "javax.swing.event.EventListenerList", "javax.swing.tree.DefaultMutableTreeNode",
        "TreeControlMutableTreeNode", "java.util.Vector", "[Ljava.lang.Object;");

    // Action :
    // Cleans the tree and loads the tree from an object file.
    // ** If the file does not exist or is bad, it fails.
    private void Action_LoadTree(String path)
    {
        // Kept so the catch can restore the current tree when reading fails.
        DefaultTreeModel t = (DefaultTreeModel)thisObject.mTree.getModel();
        try (FileInputStream file = new FileInputStream(path);
             ObjectInputStream in = new ObjectInputStream(file)
             {
                 // Reads only the classes that a saved tree holds
                 protected Class<?> resolveClass(ObjectStreamClass c) throws IOException, ClassNotFoundException
                 {
                     // A rejected class throws InvalidClassException, which reaches the outer
                     // catch and restores the previous model.
                     if(!TREE_CLASSES.contains(c.getName()))
                         throw new InvalidClassException(c.getName());
                     return super.resolveClass(c);
                 }
             })
        {
             // If the top-level object is not a DefaultTreeModel, the cast fails before setModel
             // and the current tree stays.
             thisObject.mTree.setModel((DefaultTreeModel)in.readObject());
             // Items inserted later take IDs that the loaded tree does not hold
             TreeControlMutableTreeNode o = (TreeControlMutableTreeNode)thisObject.mTree.getModel().getRoot();
             // The walk advances before each test, so the root's ID is skipped, and itemCount only
             // ever grows. With itemCount 3 and loaded IDs up to 7 it becomes 8; with loaded IDs
             // up to 1 it stays 3.
             while((o = (TreeControlMutableTreeNode)o.getNextNode())!=null)
                 thisObject.itemCount = Math.max(thisObject.itemCount, o.getID()+1);
        } catch (Exception e)
        {
            // Also catches a node that is not a TreeControlMutableTreeNode during the ID walk,
            // which happens after the new model was set; restoring t undoes that too.
            thisObject.mTree.setModel(t);
        }
    }

    // Action :
    // Saves the current tree as an object file.
    // ** If the path is bad, it fails.
    private void Action_SaveTree(String path)
    {
        try (FileOutputStream file = new FileOutputStream(path);
             ObjectOutputStream out = new ObjectOutputStream(file))
        {
            // Writes the whole model with Java serialization, in the form Action_LoadTree reads
            // back. Any failure is ignored and nothing is reported.
            out.writeObject(thisObject.mTree.getModel());
        } catch (Exception e)
        {
        }
    }
    
    // Action :
    // Gets the focus on the TreeView
    private void Action_GetFocus()
    {
    	thisObject.mTree.requestFocusInWindow();
    }

    // Action :
    // Loses the focus on the TreeView
    private void Action_LoseFocus()
    {
        // Focus moves to the host panel, so the tree no longer owns it.
        thisObject.ho.getJPanel().requestFocusInWindow();
    }
    
    // Action :
    // Enable tree.
    private void Action_EnableTree()
    {
        // The tree and its scroll pane are switched together; Action_DisableTree does the reverse.
        thisObject.mTree.setEnabled(true);
        thisObject.mScrollPane.setEnabled(true);
    }

    // Action :
    // Disable tree.
    private void Action_DisableTree()
    {
        thisObject.mTree.setEnabled(false);
        thisObject.mScrollPane.setEnabled(false);
    }
    
    // Action :
    // Set background color.
    private void Action_SetBkColor(int c)
    {
		// new Color(int) takes the low 24 bits as RGB and makes the colour opaque, so 0xFF0000
		// gives red.
		thisObject.bkdColor = new Color(c);
        // The renderer's non-selection background is set as well, so unselected rows match the
        // tree. The cast requires the tree's renderer to be a TreeControlRenderer.
        thisObject.mTree.setBackground(thisObject.bkdColor);
        ((TreeControlRenderer)thisObject.mTree.getCellRenderer()).setBackgroundNonSelectionColor(thisObject.bkdColor);
    }

    // Action :
    // Adjust the width.
    private void Action_SetWidth(int pixels)
    {
        // Only the width changes; the position and height come from the current bounds, and the
        // tree is then set again as the viewport view.
        Rectangle r = thisObject.mScrollPane.getBounds();
        r.width = pixels;
        thisObject.mScrollPane.setBounds(r);
        thisObject.mScrollPane.setViewportView(thisObject.mTree);
    }
    
    // Action :
    // Adjust the height.
    private void Action_SetHeight(int pixels)
    {
        // Same steps as Action_SetWidth, applied to the height.
        Rectangle r = thisObject.mScrollPane.getBounds();
        r.height = pixels;
        thisObject.mScrollPane.setBounds(r);
        thisObject.mScrollPane.setViewportView(thisObject.mTree);
    }

    // Action :
    // Hide tree.
    private void Action_HideTree()
    {
        // Hiding the scroll pane hides the tree inside it. The tree's own visibility is unchanged,
        // and TreeControlCnds tests this same pane.
        thisObject.mScrollPane.setVisible(false);
    }

    // Action :
    // Show tree.
    private void Action_ShowTree()
    {
        thisObject.mScrollPane.setVisible(true);
    }

}
