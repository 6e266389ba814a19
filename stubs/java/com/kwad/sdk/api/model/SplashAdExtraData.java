// Stands in for the Kuaishou ad SDK: extra splash request data.
package com.kwad.sdk.api.model;

public class SplashAdExtraData {
}
