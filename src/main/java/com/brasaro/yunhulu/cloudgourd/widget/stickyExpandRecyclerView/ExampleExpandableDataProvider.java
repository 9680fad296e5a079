package com.brasaro.yunhulu.cloudgourd.widget.stickyExpandRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Grouped data for StickyHeaderLayout: groups (e.g. trademark classes "25-服装鞋帽") in the order
 * they were added, each with its child texts (the small classes). Adding a group name that is
 * already there appends the children to it.
 */
public class ExampleExpandableDataProvider {

    private final List<String> mGroupNames = new ArrayList<>();
    private final List<List<String>> mChildren = new ArrayList<>();

    /**
     * @param groupName the group's title
     * @param children  its entries; each is shown as its String.valueOf text, nulls are skipped;
     *                  null means no entries
     */
    public void addClassifyData(String groupName, List<?> children) {
        int group = mGroupNames.indexOf(groupName);
        if (group < 0) {
            mGroupNames.add(groupName);
            mChildren.add(new ArrayList<String>());
            group = mGroupNames.size() - 1;
        }
        if (children != null) {
            List<String> texts = mChildren.get(group);
            for (Object child : children) {
                if (child != null) {
                    texts.add(String.valueOf(child));
                }
            }
        }
    }

    public int getGroupCount() {
        return mGroupNames.size();
    }

    public String getGroupName(int group) {
        return mGroupNames.get(group);
    }

    public int getChildCount(int group) {
        return mChildren.get(group).size();
    }

    public String getChild(int group, int child) {
        return mChildren.get(group).get(child);
    }
}
