/*
 * Stand-in for Ali's NGA ad SDK (not rebuilt here).
 */
package cn.sirius.nga.properties;

public interface NGABannerListener extends NGAdListener {
}
