package com.norrinix.loader.listener;

public interface StreamAdListener extends AdListener {
}
