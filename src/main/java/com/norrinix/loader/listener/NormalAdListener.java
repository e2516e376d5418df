package com.norrinix.loader.listener;

import com.norrinix.loader.AdInfo;

import java.util.List;

/**
 * Listener of a normal request: hears the loaded ads as records.
 */
public interface NormalAdListener extends AdListener {

    void onSuccess(String requestId, List<AdInfo> adInfos);
}
