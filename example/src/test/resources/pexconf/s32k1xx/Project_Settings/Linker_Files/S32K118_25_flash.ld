/* S32K118_25 flash memory map */
