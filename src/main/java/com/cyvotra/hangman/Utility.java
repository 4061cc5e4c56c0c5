/*
 * Collects helpers for the hangman screens: parallel theme image and name tables, a letter input
 * filter, saving and loading Preferenze by Java serialization, reading a theme's word list from
 * assets, and building the dotted and spaced strings that show a word. genera_parola reads a theme
 * file through prendi_parola_da_txt and picks one line at random. lunghezza_parola counts letters,
 * tratteggio and converti_parola_in_array_char_tratteggio build dot masks of a given length, and
 * crea_parola_spaziata relies on convert_string_to_array and convert_array_char_to_string to
 * insert spaces.
 */
package com.cyvotra.hangman;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Every member is static except convert_array_to_string, which needs an instance to be called.
 */
public class Utility {

	// Vettore con le immagini dei temi
	public static int immaginigallery[]= {
		 	R.drawable.sample_0,
	        R.drawable.sample_1,
	        R.drawable.sample_2,
	        R.drawable.sample_3,
	        R.drawable.sample_4
	        }; 
	        
	// Vettore di stringhe con i nomi dei temi in INGLESE
	public static String[] nomi_immagini_gallery = {
			"All category",
			"Animals",
			"Objects",
			"Cities",
			"High Tech"
	};
	
	// Vettore di stringhe con i nomi dei temi in ITALIANO
	public static String[] nomi_immagini_gallery_IT = {
		"Tutto",
		"Animali",
		"Oggetti",
		"Citta'",
		"High Tech"
	};
	
    // Vettore di stringhe con i nomi dei temi in FRANCESE
	public static String[] nomi_immagini_gallery_FR = {
		"Tous",
		"Animaux",
		"Objects",
		"Villes",
		"High Tech"
	};
	
	// vettore di caratteri ammessi
    static int[] accettabili = {
	 	65,66,67,68,69,70,71,72,73,74,75,76,77,78,79,
	 	80,81,82,83,84,85,86,87,88,89,90};
	
	  /**
	   * Input filter for text fields: returning null keeps the typed text, and returning an empty
	   * string discards it.
	   */
	  static InputFilter filter = new InputFilter() { 
		  
		 @Override  
	     public CharSequence filter(CharSequence source, int start, int end, Spanned dest,  
	                                int dstart, int dend) { 
	        	  // The hash of the whole source text is taken once; for a single character
	        	  // String.hashCode equals that character's code, which is compared against the
	        	  // values in accettabili and the extra literals below.
	        	  int hash= source.toString().hashCode();
	        	  // The test does not use i, so it repeats the same check once per character; an
	        	  // empty range, with start equal to end, skips the loop and accepts.
	        	  for (int i = start; i < end; i++) { 
	                 if (hash!=accettabili[0] && hash!=accettabili[1] && hash!=accettabili[2] && hash!=accettabili[3] && hash!=accettabili[4] &&  
	                	 hash!=accettabili[5] && hash!=accettabili[6] && hash!=accettabili[7] && hash!=accettabili[8] && hash!=accettabili[9] &&  
	                	 hash!=accettabili[10] && hash!=accettabili[11] && hash!=accettabili[12] && hash!=accettabili[13] && hash!=accettabili[14] && 
	                	 hash!=accettabili[15] && hash!=accettabili[16] && hash!=accettabili[17] && hash!=accettabili[18] && hash!=accettabili[19] && 
	                	 hash!=accettabili[20] && hash!=accettabili[21] && hash!=accettabili[22] && hash!=accettabili[23] && hash!=accettabili[24] && 
	                	 hash!=accettabili[25]&& hash!=97 && hash!=98 && hash!=99 && hash!=100 && hash!=101 && hash!=102 && hash!=103 && hash!=104
	                	 && hash!=105 && hash!=106 && hash!=107 && hash!=108 && hash!=109 && hash!=110 && hash!=111 && hash!=112 && hash!=113
	                	 && hash!=114 && hash!=115 && hash!=116 && hash!=117 && hash!=118 && hash!=119 && hash!=120 && hash!=89 && hash!=121 && hash!=122) 
	                     { 
	                               // Rejecting replaces the whole inserted text with nothing.
	                               return ""; 
	                      } 
	             } 

	            return null; 
	     } 
	  }; 
	
	 /**
	  * Overwrites preferenze.dat in the app's private storage with the serialized object; any
	  * exception is swallowed, so the caller cannot tell that a save failed.
	  */
	 public static void salvaPreferenze(Context context, Preferenze d){
		 try {
			 FileOutputStream fos = context.openFileOutput("preferenze.dat",Context.MODE_PRIVATE);
				 ObjectOutputStream oos = new ObjectOutputStream(fos);
				 oos.writeObject(d);
				 oos.close();
			 } catch (Exception e) {
			 }
	 }
	
	 public static Preferenze caricaPreferenze(Context context){
	        // Starts from the defaults, sound and vibration on, which are returned unchanged when
	        // the file is missing, unreadable or holds another class.
	        Preferenze d = new Preferenze();
	        FileInputStream fis = null;
	        try {
	            fis = context.openFileInput("preferenze.dat");
	            ObjectInputStream ois = new ObjectInputStream(fis);
	            d = (Preferenze) ois.readObject();
	            ois.close();
	        } catch (Exception e) {
	            // On failure only the file stream is closed; the object stream, if one was
	            // created, wraps it.
	            try { if (fis != null) fis.close(); } catch (IOException ex) { }
	        }
	        return d;
    }
	
   /**
    * The incoming string is discarded and the result holds one dot per count, e.g. 4 gives "...."
    * and 0 or less gives an empty string.
    */
   public static String tratteggio(String parola_tratteggiata, int contatore_lunghezza_parola) {
		
		parola_tratteggiata="";
        for (int i=0; i<contatore_lunghezza_parola; i++) 
        	{
        	 parola_tratteggiata=parola_tratteggiata+".";
        	}
		return parola_tratteggiata;
		
	}

	  /**
	   * Any parse failure, including null, empty text or a value outside int range, yields false;
	   * e.g. "42" gives true and "4a" gives false.
	   */
	  public static boolean isNumber(String input) {
		  boolean valid = false;
	      try{
	    	  Integer.parseInt(input);
	    	  valid = true;
	      } catch(Exception e){}
	      return valid;
	      }
	  
	  // Funzione che ritorna in maniera random una delle parole lette dal file del tema
	   public static String genera_parola(String[] array_parole_disp,Activity s, String tema) throws IOException 
	   {
		      String parola_estratta=new String();
			  Random rand = new Random();
			  // Reads every line of the asset named by tema.
			  String[] parole_tema= prendi_parola_da_txt(s,tema);
		      // nextInt needs a positive bound, so an empty or unreadable theme file gives length
		      // 0 and nextInt throws IllegalArgumentException.
		      int casuale = rand.nextInt(parole_tema.length);
			  // Every line is a candidate, so a blank line in the file can be picked as well.
			  parola_estratta=parole_tema[casuale];
			  return parola_estratta;
	   }
	  
	  public static String[] prendi_parola_da_txt(Activity a, String file) throws IOException {
			  
			  List<String> string_list = new ArrayList<String>();
			  String sCurrentLine = "";
			  BufferedReader br = null;

			  // Read errors are printed and swallowed, so the caller gets whatever lines were read
			  // before the failure, possibly none.
			  try {
					   br = new BufferedReader(new InputStreamReader(a.getAssets().open(file)));
					   while ((sCurrentLine = br.readLine()) != null) {
					    string_list.add(sCurrentLine);
					   }
					   
			  } catch (IOException e) {
			   e.printStackTrace();
			  } finally {
			   try {
			    // Closing the reader also closes the asset stream beneath it.
			    if (br != null) br.close();
			   } catch (IOException ex) {
			    ex.printStackTrace();
			   }
			  }

			  // The array is sized exactly to the list, so toArray fills it in place.
			  String[] arrayStrings = new String[string_list.size()];
			  string_list.toArray(arrayStrings);

			  return arrayStrings;

	 }
	    
	  public static int lunghezza_parola(String parola_estratta) {

        	int contatore=0;
        	// Only letters are counted, e.g. "new york" gives 7 because the space is skipped.
        	for (int i=0; i<parola_estratta.length();i++)
        	  {
        		if (Character.isLetter(parola_estratta.charAt(i)))
        		  contatore++; // contatore delle lettere della parola estratta
        	   }
		  return contatore;
	}
	  
	  // Funzione che lavora su una stringa la spezza in caratteri e ritorna un array char per ogni carattere della stringa
	   public static char[] convert_string_to_array(String temp_string)
		  {
		   // The loop only reassigns the same array, so the result is temp_string's characters,
		   // except for an empty string, where the loop never runs and null is returned.
		   char[] rappresentazione_stringa_su_array = null ;
		   char[] cArray = temp_string.toCharArray();
		   for (char c:cArray)
		    {
		     rappresentazione_stringa_su_array=cArray;
		    }
		   return  rappresentazione_stringa_su_array;
		  }
	   
	   // funzione che dice se un numero è pari o no
	   public static boolean pari(int numero) {
		  // Uses %, so negative even numbers also give true, e.g. -4 % 2 is 0.
		  return numero % 2 == 0;
	    }
	  
	
	  // Funzione utilizzata per la mostrare lo spaziamento tra le lettere della parola da indovinare
	  public static String crea_parola_spaziata (String parola_con_spazi) {
		  
		int t=0;
		String parola_spaziata=new String();
		char[] array_parola_spaziata_copy = null;	
		char[] array_parola_spaziata = convert_string_to_array(parola_con_spazi);
		// n characters with a space between neighbours need 2n-1 slots, e.g. "CAT" gives 5 slots
		// and "C A T"; an empty word gives -1, and the array allocation throws.
		int lung = (parola_con_spazi.length()*2)-1;
	    array_parola_spaziata_copy= new char[lung];

		for (int j = 0; j < lung; j++) {
		// Odd slots hold spaces and even slots take the next character, with t tracking the source
		// index j/2.
		if (!pari(j))
			array_parola_spaziata_copy[j] = ' ';
		else {
			array_parola_spaziata_copy[j]=array_parola_spaziata[t];
			t=t+1;
		
		}
		}
		
		// Creiamo una stringa dall'array di caratteri della parola spaziata che andremo poi a visualizzare;
		parola_spaziata=convert_array_char_to_string(array_parola_spaziata_copy);
		return parola_spaziata;
		   
	  }
	  
	  
	  // Crea un vettore di caratteri lungo contatore composto solo da "."
	  public static char[] converti_parola_in_array_char_tratteggio(int contatore) {
		  
		  char[] array_char_parola_con_tratteggio=new char[contatore];
	      // t always equals i, so every slot gets a dot; a negative contatore throws
	      // NegativeArraySizeException at the allocation above.
	      int t=0;
		 	  for (int i = 0 ;i<contatore ;i++)
	             {
	              array_char_parola_con_tratteggio[t]='.';
	              t=t+1;
	             }
	    	return array_char_parola_con_tratteggio;
	  }
	  
	  
	  
	  /** Converte un array su una striga contente i caratteri */
	  public String convert_array_to_string(String[] temp_array)
	  {
	   String rappresentazione_array_su_stringa = new String();
	   // Joins the entries in order with no separator, e.g. {"A","B"} gives "AB"; a null entry
	   // throws from toString.
	   for(int i=0;i<temp_array.length;i++)
	    {
	     rappresentazione_array_su_stringa=rappresentazione_array_su_stringa+temp_array[i].toString();
	    }
	   return  rappresentazione_array_su_stringa;
	  }
 
	  
	  static  String convert_array_char_to_string(char[] arraychar)
	  {
		  String rappresentazione_array_char_su_stringa= new String();
		   // Builds the string one char at a time, e.g. {'C',' ','A'} gives "C A"; an empty array
		   // gives an empty string.
		   for(int i=0;i<arraychar.length;i++)
		    {
			     rappresentazione_array_char_su_stringa=rappresentazione_array_char_su_stringa+arraychar[i];
		    }
	   return  rappresentazione_array_char_su_stringa;
	  }
	 

	 
}
