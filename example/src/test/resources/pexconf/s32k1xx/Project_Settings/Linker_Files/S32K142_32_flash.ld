/* S32K142_32 flash memory map */
