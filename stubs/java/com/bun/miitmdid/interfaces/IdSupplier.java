// Stands in for the MSA OAID SDK's id holder.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    boolean isSupported();

    boolean isLimited();

    String getOAID();

    String getAAID();

    String getVAID();
}
