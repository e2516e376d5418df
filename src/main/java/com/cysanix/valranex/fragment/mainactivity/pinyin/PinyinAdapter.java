/*
 * Feeds an expandable contacts list in which each group is an index letter and each child is a
 * person. Nicknames are copied from the beans into strList, then sorted into letter groups by an
 * AssortPinyinList using the Chinese comparator. sortDatalist then rebuilds personlist2 so its
 * order matches the groups read top to bottom. Row text comes from the grouped names, while head
 * images come from personlist2 through getChild, so the constructor and ChangeList must run these
 * steps in this order before views are requested.
 */
package com.cysanix.valranex.fragment.mainactivity.pinyin;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.cysanix.valranex.R;
import com.cysanix.valranex.been.personinfo.PersonListItemBean;
import com.cysanix.valranex.common.BitmapHelper;
import com.cysanix.valranex.common.FileUtilsJson;
import com.cysanix.valranex.config.CampusConfig;
import com.cysanix.valranex.customview.otherview.CircleImageView;
import com.cysanix.valranex.fragment.mainactivity.pinyin.sort.LanguageComparator_CN;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PinyinAdapter extends BaseExpandableListAdapter
{

    private BitmapUtils mBtmapUtils;
    private Context context;
    private LayoutInflater inflater;
    private AssortPinyinList assort = new AssortPinyinList();
    private LanguageComparator_CN cnSort = new LanguageComparator_CN();
    private List<String> strList;
    /**
     * Beans in the caller's order; their nicknames are what get grouped.
     */
    private List<PersonListItemBean> personlists = new ArrayList<>();
    /**
     * The same beans reordered to match the flattened group order, which is the order getChild
     * indexes into.
     */
    private List<PersonListItemBean> personlist2 = new ArrayList<>();
    /**
     * One flag per bean index in sortDatalist: 1 while that bean is still unmatched, 0 once it has
     * been placed in personlist2.
     */
    private List<Integer> isAddList;

    public PinyinAdapter(Context context,List<PersonListItemBean> personlists)
    {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.mBtmapUtils = BitmapHelper.getBitmapUtils(FileUtilsJson.getCacheHeadImgDir());

        isAddList = new ArrayList<>();
        strList = new ArrayList<>();

        this.personlists = personlists;
        // strList must be filled before sort() reads it, and sort() must finish before
        // sortDatalist() walks the groups.
        initNameString(this.personlists);
        sort();


        sortDatalist();
    }

    /**
     * Null input leaves strList as it was. Otherwise strList becomes a new list of nicknames in
     * bean order, each of which must be non-empty because getFirstChar reads its first character.
     */
    private void initNameString(List<PersonListItemBean> personlists)
    {
        if (personlists != null)
        {
            if (strList != null)
            {
                strList.clear();
            }

            List<String> contactStrList = new ArrayList<String>();
            for (int i = 0; i < personlists.size(); i++)
            {
                contactStrList.add(personlists.get(i).getNickname());
                Log.i("app", "在adapter中contactList----" + contactStrList.get(i));
            }
            strList = contactStrList;
        }
    }

    /**
     * A fresh AssortPinyinList is made each time so that names from an earlier call are not
     * grouped again. Group keys are then ordered with cnSort, and each group's names are sorted
     * with it too.
     */
    private void sort()
    {
        if (assort != null)
        {
            assort = null;
            try
            {
                assort = new AssortPinyinList();
            } catch (Exception e)
            {
            }
        }
        for (String contact : strList)
        {
            assort.getHashList().add(contact);
        }
        assort.getHashList().sortKeyComparator(cnSort);
        int group = assort.getHashList().size();
        for (int i = 0; i < group; i++)
        {
            Collections.sort(assort.getHashList().getValueListIndex(i), cnSort);
        }
    }

    /**
     * The previous list object is cleared before it is replaced, so a caller passing the same
     * instance again ends up with an empty contact list.
     */
    public void ChangeList(List<PersonListItemBean> personlists){
        if (this.personlists!= null)
        {
            this.personlists.clear();
        }
        this.personlists = personlists;
        initNameString(this.personlists);
        sort();
        sortDatalist();
        notifyDataSetChanged();
    }

    public AssortPinyinList getAssort()
    {
        return assort;
    }

    @Override
    public PersonListItemBean getChild(int groupPosition, int childPosition)
    {
        // Adds up the sizes of all earlier groups to turn a group/child pair into an index in
        // personlist2, e.g. with groups of 3 and 2 names, group 1 child 1 maps to 3 + 1 = 4.
        int num = 0;
        for (int i = 0; i < groupPosition; i++)
        {
            num = num + getChildrenCount(i);
        }
        return personlist2.get(num + childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition)
    {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent)
    {

        ChildHorlder childHorlder = null;
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.item_contacts_item, null);

            childHorlder = new ChildHorlder();
            childHorlder.mTextView = (TextView) convertView.findViewById(R.id.tv_personName);
            childHorlder.mImageView = (CircleImageView) convertView.findViewById(R.id.layout_contact_head);

            convertView.setTag(childHorlder);
        }
        else
        {
            childHorlder = (ChildHorlder) convertView.getTag();
        }

        // The shown name comes from the grouped names, while the head image below comes from
        // personlist2, so both must follow the same order.
        childHorlder.mTextView.setText(assort.getHashList().getValueIndex(groupPosition, childPosition));

        if (getChild(groupPosition, childPosition).getHeadimgsrc() != null)
        {
            //显示联系人的头像
            mBtmapUtils.configDefaultLoadFailedImage(R.drawable.img_service_default_head);
            mBtmapUtils.configDefaultLoadingImage(R.drawable.img_service_default_head);
            mBtmapUtils.display(childHorlder.mImageView,
                    CampusConfig.URL_SEARCH_IMAGE.concat(getChild(groupPosition, childPosition).getHeadimgsrc()));
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition)
    {
        return assort.getHashList().getValueListIndex(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition)
    {
        return assort.getHashList().getValueListIndex(groupPosition);
    }

    @Override
    public int getGroupCount()
    {
        return assort.getHashList().size();
    }

    @Override
    public long getGroupId(int groupPosition)
    {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.item_contacts_group, null);
            // A clickable header takes the tap itself, so the tap does not reach the expandable
            // list's own group click handling.
            convertView.setClickable(true);
        }
        TextView tView = (TextView) convertView.findViewById(R.id.tv_personName);

        // The header letter is recomputed from the group's first name rather than stored anywhere.
        tView.setText(assort.getFirstChar(assort.getHashList().getValueIndex(groupPosition, 0)));
        return convertView;
    }

    @Override
    public boolean hasStableIds()
    {
        return true;
    }

    @Override
    public boolean isChildSelectable(int arg0, int arg1)
    {
        return true;
    }


    class ChildHorlder
    {
        TextView mTextView;
        CircleImageView mImageView;
    }

    /**
     * Matches each grouped name back to a bean. Names are flattened group by group, then for each
     * name the first bean with that nickname whose flag is still 1 is appended and its flag set to
     * 0. isAddList gets one entry per grouped name, which equals the bean count because every name
     * came from a bean.
     */
    public void sortDatalist()
    {
        if (this.personlists != null)
        {
            if (isAddList != null)
            {
                isAddList.clear();
            }
            if (personlist2 != null)
            {
                personlist2.clear();
            }
            List<String> nameString = new ArrayList<>();
            for (int i = 0; i < getGroupCount(); i++)
            {
                for (int j = 0; j < getChildrenCount(i); j++)
                {
                    nameString.add(assort.getHashList().getValueIndex(i, j));
                    isAddList.add(1);
                }
            }

            personlist2 = new ArrayList<>();
            for (int i = 0; i < strList.size(); i++)
            {
                for (int j = 0; j < personlists.size(); j++)
                {
                    // Skipping beans whose flag is already 0 stops two equal nicknames, e.g. two
                    // "Li" entries, from both mapping to the first bean.
                    if (isAddList.get(j) == 1)
                    {
                        if (nameString.get(i).equals(personlists.get(j).getNickname()))
                        {
                            isAddList.remove(j);
                            isAddList.add(j, 0);
                            personlist2.add(personlists.get(j));
                            break;
                        }
                    }
                }
            }
        }
    }
}
