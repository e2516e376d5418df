package com.norrinix.loader.listener;

public interface RewardedVideoAdListener extends AdListener {
}
