package com.norrinix.loader.listener;

public interface ReaperViewListener {
}
