// Stand-in for the Baubles API's BaubleType: the bauble slots' kinds.
package baubles.api;

public enum BaubleType {
    AMULET,
    RING,
    BELT,
    TRINKET,
    HEAD,
    BODY,
    CHARM;
}
