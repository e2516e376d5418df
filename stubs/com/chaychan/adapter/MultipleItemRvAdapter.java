/*
 * Stand-in for chaychan's MultipleItemRvAdapter (not served): a BaseQuickAdapter whose items are
 * drawn by registered BaseItemProviders, one per view type. Subclasses name the type of an item
 * (getViewType) and register providers (registerItemProvider) on mProviderDelegate; the
 * constructor of the subclass then calls finishInitialize.
 */
package com.chaychan.adapter;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Each view type is drawn by the provider registered for it. finishInitialize must run before any
 * row is built, because getLayoutId and convert read mItemProviders, which stays null until then.
 */
public abstract class MultipleItemRvAdapter<T, V extends BaseViewHolder> extends BaseQuickAdapter<T, V> {

    public ProviderDelegate mProviderDelegate;
    public SparseArray<BaseItemProvider> mItemProviders;

    public MultipleItemRvAdapter(@Nullable List<T> data) {
        super(data);
    }

    public abstract int getViewType(T item);

    public abstract void registerItemProvider();

    public void finishInitialize() {
        mProviderDelegate = new ProviderDelegate();
        registerItemProvider();
        mItemProviders = mProviderDelegate.getItemProviders();
    }

    @Override
    public int getDefItemViewType(int position) {
        T item = getItem(position);
        return item != null ? getViewType(item) : 0;
    }

    @Override
    public int getLayoutId(int viewType) {
        BaseItemProvider provider = mItemProviders.get(viewType);
        return provider != null ? provider.layout() : 0;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void convert(final V helper, final T item) {
        final BaseItemProvider<T, V> provider = mItemProviders.get(helper.getItemViewType());
        if (provider == null) {
            return;
        }
        provider.mContext = helper.itemView.getContext();
        provider.mData = mData;
        final int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        provider.convert(helper, item, position);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                provider.onClick(helper, item, helper.getLayoutPosition() - getHeaderLayoutCount());
            }
        });
    }
}
