// Stand-in for Forge's Dist: the client distribution.
package net.minecraftforge.api.distmarker;

public enum Dist
{
    CLIENT
}
