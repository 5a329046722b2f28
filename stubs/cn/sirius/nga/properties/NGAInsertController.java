/*
 * Stand-in for Ali's NGA ad SDK (not rebuilt here): a loaded interstitial.
 */
package cn.sirius.nga.properties;

public interface NGAInsertController extends NGAdController {
}
