package com.norrinix.loader.listener;

public interface SplashAdListener extends AdListener {
}
