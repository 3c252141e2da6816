/* S32K148 start-up */
