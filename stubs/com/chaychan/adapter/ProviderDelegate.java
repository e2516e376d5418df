/*
 * Stand-in for chaychan's ProviderDelegate (MultipleItemRvAdapter library, not served): the
 * providers of a MultipleItemRvAdapter, keyed by the view type each one declares.
 */
package com.chaychan.adapter;

import android.util.SparseArray;

public class ProviderDelegate {

    private final SparseArray<BaseItemProvider> providers = new SparseArray<>();

    public void registerProvider(BaseItemProvider provider) {
        providers.put(provider.viewType(), provider);
    }

    public SparseArray<BaseItemProvider> getItemProviders() {
        return providers;
    }
}
