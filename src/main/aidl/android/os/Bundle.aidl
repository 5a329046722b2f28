// Debian's aidl ships no framework.aidl: this declares the framework's Bundle for the import below.
package android.os;

parcelable Bundle;
