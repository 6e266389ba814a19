/*
 * String constants naming the feature identifiers tel, sms, calendar, storePicture and
 * inlineVideo, shared as public static fields.
 */
package app.mraid;

/**
 * Constants for the supported features.
 */
@SuppressWarnings("WeakerAccess")
public final class SupportedFeatures {
    public static final String telFeature = "tel";
    public static final String smsFeature = "sms";
    public static final String calendarFeature = "calendar";
    public static final String storePictureFeature = "storePicture";
    public static final String inlineVideoFeature = "inlineVideo";
}
