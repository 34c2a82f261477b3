package org.oblevik.mcmods.superblocks.avatar;

import org.oblevik.mcmods.superblocks.common.HcbAware;

/**
 * Marker for objects belonging to the avatar feature.
 */
interface AvatarRelated extends HcbAware { }
