package com.norrinix.loader.listener;

public interface BannerPositionAdListener extends AdListener {
}
