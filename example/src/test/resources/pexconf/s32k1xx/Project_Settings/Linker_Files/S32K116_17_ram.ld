/* S32K116_17 ram memory map */
