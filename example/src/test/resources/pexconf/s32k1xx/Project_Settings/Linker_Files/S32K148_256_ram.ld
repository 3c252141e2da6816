/* S32K148_256 ram memory map */
