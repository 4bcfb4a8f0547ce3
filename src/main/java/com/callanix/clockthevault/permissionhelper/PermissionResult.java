package com.callanix.clockthevault.permissionhelper;

/**
 * Interface to receive permission result
 */
public interface PermissionResult {
    void permissionGranted();

    void permissionDenied();

    /**
     * Kept apart from permissionDenied so a permanent refusal can be handled differently.
     */
    void permissionForeverDenied();
}
