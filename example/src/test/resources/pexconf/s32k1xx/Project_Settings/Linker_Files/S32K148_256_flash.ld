/* S32K148_256 flash memory map */
