package com.google.firebase.iid;

/**
 * Stand-in for Firebase's instance id result; none is ever made here.
 */
public interface InstanceIdResult {
}
