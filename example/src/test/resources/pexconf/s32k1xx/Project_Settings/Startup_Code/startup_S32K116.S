/* S32K116 start-up */
