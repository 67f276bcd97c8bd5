import java.util.ArrayList;

/**
* Clase que simboliza una dependencia funcional, compuesta por un antecedente y un consecuente.
* Los atributos de cada lado se guardan en un ArrayList.
 */
public class DependenciaFuncional {
	private ArrayList antecedente = new ArrayList();
	private ArrayList consecuente = new ArrayList();
	
	/**
	*Devuelve verdadero si es trivial.
	*/
	public boolean trivial(){
		// Exact equals, not ignoring case: "A" in the consequent is not covered by "a" in the
		// antecedent. An empty consequent is always trivial.
		return antecedente.containsAll(consecuente);
	}
	/**
	*	Busca, tanto en consecuentes como en antecendentes si tiene el atributo.
	*	devuelve verdadero si lo encuentra
	*/
	public boolean tieneAtributo(String att){
		for(int i = 0; i <antecedente.size(); i++){
			if (((String)antecedente.get(i)).compareToIgnoreCase(att) == 0)
				return true;
		}
		for(int i = 0; i <consecuente.size(); i++){
			if (((String)consecuente.get(i)).compareToIgnoreCase(att) == 0)
				return true;
		}
		return false;
	}
	
	/**
	* Añade un atributo al antecedente manteniéndolo ordenado
	**/
	
	public void añadirAtributoAntecedente(String att){
		boolean introducido = false;
		for(int i = 0; i< antecedente.size();i++){
			// Inserts before the first element greater ignoring case, so equal attributes go after
			// existing ones and duplicates are kept.
			if(((String)antecedente.get(i)).compareToIgnoreCase(att) > 0){  //si es mas alto que puesta
				antecedente.add(i,att); //que la ponga
				introducido = true;
				break;
			}
		}
		if (introducido == false){  //no ha sido menor
			antecedente.add(att);  //la aniade aqui
		}
	}
	/**
	* Añade un atributo al consecuente manteniéndolo ordenado
	**/
	public void añadirAtributoConsecuente(String att){
		boolean introducido = false;
		for(int i = 0; i< consecuente.size();i++){
			if(((String)consecuente.get(i)).compareToIgnoreCase(att) > 0){  //si es mas alto que puesta
				consecuente.add(i,att); //que la ponga
				introducido = true;
				break;
			}
		}
		if (introducido == false){  //no ha sido menor
			consecuente.add(att);  //la aniade aqui
		}
	}
	/**
	* Borra el atributo del antecedente
	*/
	public void borrarAtributoAntecedente(String att){	
		// Removes the first element equal with exact case, unlike the case-insensitive comparisons
		// elsewhere; does nothing if absent.
		antecedente.remove(att);
	}
	/**
	* Borra el atributo del consecuente
	*/
	public void borrarAtributoConsecuente(String att){
		consecuente.remove(att);
	}
	/**
	* Devuelve los atributos del antecedente
	**/
	public ArrayList obtenerAntecedentes(){
		// Returns the internal list itself; changes made through it alter this dependency and can
		// break the sorted order.
		return antecedente;
	}
	/**
	* Devuelve los atributos del consecuente
	**/
	public ArrayList obtenerConsecuentes(){
		return consecuente;
	}

	/**
	* Devuelve el tamaño del antecedente
	**/
	public int tamañoAntecedente(){
		return antecedente.size();
	}
	/**
	* Devuelve el tamaño del consecuente
	**/
	public int tamañoConsecuente(){
		return consecuente.size();
	}
	/**
	* Devuelve una version imprimida de las dependencias funcionales.
	**/
	public String imprime(){
		StringBuffer df = new StringBuffer();
		//aniadimos los atributos y comas
		for (int i = 0; i < antecedente.size();i++){
			df.append(antecedente.get(i));
			if ((i+1) < antecedente.size())
				df.append(",");
		}
		//la flecha
		df.append("->");
		for (int i = 0; i < consecuente.size();i++){
			df.append(consecuente.get(i));
			if ((i+1) < consecuente.size())
				df.append(",");
		}
		// With both sides empty the result is "" instead of "->"; one empty side still prints the
		// arrow, e.g. "a,b->".
		if (antecedente.size() == 0 && consecuente.size() == 0)
			return new String("");
		return df.toString();
	}
	
	/**
	 * Compares position by position, ignoring case; relies on both sides being kept sorted by the
	 * añadir methods, so {a,b} and {b,a} only match if inserted through them.
	 */
	public boolean esIgual(DependenciaFuncional df){
		if (df.antecedente.size()!=antecedente.size()
			|| df.consecuente.size()!=consecuente.size())
			return false;
		for(int i = 0; i<df.antecedente.size(); i++){
			if(df.antecedente.get(i).toString().compareToIgnoreCase(antecedente.get(i).toString()) != 0)
				return false;
		}
		for(int i = 0; i<df.consecuente.size(); i++){
			if(df.consecuente.get(i).toString().compareToIgnoreCase(consecuente.get(i).toString()) != 0)
				return false;
		}	
		return true;
	}

}
