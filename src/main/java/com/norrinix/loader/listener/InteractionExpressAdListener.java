package com.norrinix.loader.listener;

public interface InteractionExpressAdListener extends AdListener {
}
