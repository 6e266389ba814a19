// Stand-in for Google ARCore (not served): the user declined to install ARCore.
package com.google.ar.core.exceptions;

public class UnavailableUserDeclinedInstallationException extends Exception {
}
