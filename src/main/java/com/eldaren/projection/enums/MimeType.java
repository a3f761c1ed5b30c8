package com.eldaren.projection.enums;

/**
 * Kind of media sent to a projection device. The name() of a constant is stored as the mime type of
 * the local media entries and handed to ProjectionScreenManage.play.
 */
public enum MimeType {
    image,
    audio,
    video
}
