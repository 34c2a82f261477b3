/*
 * Declares a public final class that currently has no members or behavior.
 */
package org.oblevik.mcmods.superblocks.runtime;

public final class HoardercraftRecipesInstaller {


}
