/*
 * Kinds of IM event; conversation creation is the only one.
 */
package com.tortevex.sherpa.jgim.entity;

public enum EventType {
    createConversation
}
