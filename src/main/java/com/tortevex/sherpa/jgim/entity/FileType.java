package com.tortevex.sherpa.jgim.entity;

/**
 * Kind of a file picked for sending.
 */
public enum FileType {
    image, video, audio, document, other
}
