package com.ixnono.magicfilter.filter.helper;

/**
 * Kinds of strip item: NONE (nothing picked), LOOKUP (a lookup-table filter), LOOKUP_01 (an
 * overlay image: dust or vignette) and ADFILTER (the strip's extra item).
 */
public enum MagicFilterType {
    NONE,
    LOOKUP,
    LOOKUP_01,
    ADFILTER
}
