package com.xm.ark.base.common;

/**
 * Base of the SDK's EventBus events.
 */
public class BaseEvent {
}
