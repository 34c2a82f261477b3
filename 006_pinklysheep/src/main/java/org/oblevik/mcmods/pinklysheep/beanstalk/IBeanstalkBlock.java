package org.oblevik.mcmods.pinklysheep.beanstalk;

/**
 * Marker interface implemented by blocks that are considered part of a beanstalk
 * for purposes of harvest code.
 */
public interface IBeanstalkBlock {
}
