/*
 * Declares two ways to obtain an AdEntry from an ad id string.
 */
package unnamed;

public interface AdLookup {
    AdEntry get(String adId);

    AdEntry lookupAd(String adId);
}
