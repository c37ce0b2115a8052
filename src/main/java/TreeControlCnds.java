/*
 * Answers the tree control's conditions: get() maps each condition number to a test and returns
 * false for any other number. Most tests return flags held on the shared CRunTreeControl, such as
 * mItemJustCreated and mItemJustDeleted, which the insert and delete actions in TreeControlActs
 * raise. The rest look up an item by a pre-order walk from the root or ask the scroll pane and
 * tree about visibility and focus.
 */
import Conditions.CCndExtension;

public class TreeControlCnds
{
    /**
     * Condition numbers passed to get().
     */
    static final int CND_CONDITION_ONSELECTIONCHANGED = 0;
    static final int CND_CONDITION_ONITEMCREATED = 1;
    static final int CND_CONDITION_ONITEMDELETED = 2;
    static final int CND_CONDITION_ISFOLDER = 3;
    static final int CND_CONDITION_ONITEMTEXTCHANGED = 4;
    static final int CND_CLICKED = 5;
    static final int CND_RCLICKED = 6;
    static final int CND_DBLCLICKED = 7;
    static final int CND_ISVISIBLE = 8;
    static final int CND_HASFOCUS = 9;

    CRunTreeControl thisObject;
    public TreeControlCnds(CRunTreeControl thisObject)
    {
        this.thisObject = thisObject;
    }
    
    public boolean get(int cnd, CCndExtension cnd_ext)
    {
        switch(cnd)
        {
        case CND_CONDITION_ONSELECTIONCHANGED:
            return Condition_OnSelectionChanged();
        case CND_CONDITION_ONITEMCREATED:
            return Condition_OnItemCreated();
        case CND_CONDITION_ONITEMDELETED:
            return Condition_OnItemDeleted();
        case CND_CONDITION_ISFOLDER:
            // The item ID is the first expression parameter.
            return Condition_IsFolder(cnd_ext.getParamExpression(thisObject.rh, 0));
        case CND_CONDITION_ONITEMTEXTCHANGED:
            return Condition_OnItemTextChanged();
        case CND_CLICKED :
            return Cnd_LClicked();
        case CND_RCLICKED :
            return Cnd_RClicked();
        case CND_DBLCLICKED :
            return Cnd_DBLClicked();
        case CND_ISVISIBLE :
            return Condition_IsVisible();
        case CND_HASFOCUS :
            return Cnd_HasFocus();
        default:
                return false;
        }
    }

    //Custom: Run OnSelectionChanged.
    private boolean Condition_OnSelectionChanged()
    {
        // The event tests return the stored flag as it is; nothing in this class clears it.
        return thisObject.mSelectionJustChanged;
    }

    //Custom: Run OnItemCreated. 
    private boolean Condition_OnItemCreated()
    {
        return thisObject.mItemJustCreated;
    }
    
    //Custom: Run OnItemDeleted. 
    private boolean Condition_OnItemDeleted()
    {
        return thisObject.mItemJustDeleted;
    }
    
    //Custom: Run OnItemTextChanged.
    private boolean Condition_OnItemTextChanged()
    {
        return thisObject.mItemJustChanged;
    }

    // Condition :
    // Is the item a folder?
    private boolean Condition_IsFolder(int itemID)
    {
        // Uses the same pre-order ID search as the actions; an unknown ID gives false rather than
        // an error.
        TreeControlMutableTreeNode o = (TreeControlMutableTreeNode) thisObject.mTree.getModel().getRoot();
        while(o!=null && o.getID()!=itemID)
            o = (TreeControlMutableTreeNode) o.getNextNode();
        if(o!=null && o.getID()==itemID)
			return o.isFolder();
        return false;
    }

    
    private boolean Cnd_LClicked()
    {
        return thisObject.mLeftClicked;
    }    

    
    private boolean Cnd_RClicked()
    {
        return thisObject.mRightClicked;
    }    

    
    private boolean Cnd_DBLClicked()
    {
        return thisObject.mDoubleClicked;
    }

    private boolean Condition_IsVisible()
    {
        // Visibility follows the scroll pane, which Action_ShowTree and Action_HideTree switch.
        return thisObject.mScrollPane.isVisible();
    }    

    private boolean Cnd_HasFocus()
    {
        // True only when the tree itself holds focus, not when its scroll pane or the host panel
        // does.
        return (thisObject.mTree.isFocusOwner());
    }    

}
