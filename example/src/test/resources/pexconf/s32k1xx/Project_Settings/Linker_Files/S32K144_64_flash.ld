/* S32K144_64 flash memory map */
