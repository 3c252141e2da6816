/* S32K116_17 flash memory map */
